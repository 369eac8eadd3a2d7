/*
 * Builds Tusky's object graph with Dagger and fills the fields of ViewThreadActivity and the six
 * fragment types it hosts. The top-level component keeps three providers: account manager,
 * MastodonApi and EventHub. Every nested injector calls get() on these providers for each field it
 * sets. Creating the activity's subcomponent means seeding its builder with the activity and
 * calling build(). inject then sets the activity's fields and hands it a
 * DispatchingAndroidInjector that maps each fragment class to a fresh fragment-subcomponent
 * builder. Each fragment subcomponent is seeded, built and then injected the same way, reading the
 * same three outer providers.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.ViewThreadActivity_MembersInjector;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.fragment.AccountListFragment;
import com.fenbevex.tusky.fragment.AccountListFragment_MembersInjector;
import com.fenbevex.tusky.fragment.AccountMediaFragment;
import com.fenbevex.tusky.fragment.AccountMediaFragment_MembersInjector;
import com.fenbevex.tusky.fragment.NotificationsFragment;
import com.fenbevex.tusky.fragment.NotificationsFragment_MembersInjector;
import com.fenbevex.tusky.fragment.SFragment_MembersInjector;
import com.fenbevex.tusky.fragment.SearchFragment;
import com.fenbevex.tusky.fragment.SearchFragment_MembersInjector;
import com.fenbevex.tusky.fragment.TimelineFragment;
import com.fenbevex.tusky.fragment.TimelineFragment_MembersInjector;
import com.fenbevex.tusky.fragment.ViewThreadFragment;
import com.fenbevex.tusky.fragment.ViewThreadFragment_MembersInjector;
import com.fenbevex.tusky.network.MastodonApi;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The activity subcomponent and every fragment subcomponent and builder are inner (non-static)
 * classes, so their injection methods can reach the three providers below through
 * DaggerAppComponent.this; only Builder is static.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each injection site calls get() on this provider once per field. With two such fields on one
   * object, as in NotificationsFragment, that object gets two separate get() calls.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  private Provider<MastodonApi> providesApiProvider;

  private Provider<EventHub> providesEventHubProvider;

  /**
   * Holds the inputs for the component until build() runs; application is the only input a caller
   * must supply.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private TuskyApplication application;

    private NetworkModule networkModule;

    @Override
    public AppComponent build() {
      // A module that was not supplied is replaced by a default instance, so build() never fails
      // because of a missing NetworkModule or AppModule.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // This check runs after the modules get their defaults, so a missing application is the one
      // case that throws. The message names the class, for example
      // "com.fenbevex.tusky.TuskyApplication must be set".
      if (application == null) {
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(TuskyApplication tuskyApp) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a null application
      // fails here rather than later in build(). Returning this lets the call chain straight into
      // build().
      this.application = Preconditions.checkNotNull(tuskyApp);
      return this;
    }
  }

  /**
   * Lives for one ViewThreadActivity. It injects that activity and owns the six providers that
   * build subcomponents for the fragments the activity hosts.
   */
  private final class ViewThreadActivitySubcomponentImpl implements ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent {
    /**
     * Each of these six fields is set once in initialize and is then read by
     * getMapOfClassOfAndProviderOfFactoryOf.
     */
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder> accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder> accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder> viewThreadFragmentSubcomponentBuilderProvider;

    private ViewThreadActivitySubcomponentImpl(ViewThreadActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Keys each supported fragment class to the provider of its subcomponent builder.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The raw (Provider) casts are needed because Provider is invariant: a Provider of a
      // concrete subcomponent Builder is not a Provider of AndroidInjector.Factory, even though
      // the Builder is such a factory. The map is sized for exactly six entries, and lookup is by
      // class, so the order of the put calls does not matter.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6).put(AccountListFragment.class, (Provider) accountListFragmentSubcomponentBuilderProvider).put(AccountMediaFragment.class, (Provider) accountMediaFragmentSubcomponentBuilderProvider).put(ViewThreadFragment.class, (Provider) viewThreadFragmentSubcomponentBuilderProvider).put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider).put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Builds a new map and a new injector on every call. The only caller is
     * injectViewThreadActivity, so each injected activity gets its own injector. The second, empty
     * map adds no further entries to the lookup.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewThreadActivitySubcomponentBuilder builder) {
      this.accountListFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder get() {
          return new AccountListFragmentSubcomponentBuilder();
        }
      };
      this.accountMediaFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder get() {
          return new AccountMediaFragmentSubcomponentBuilder();
        }
      };
      this.viewThreadFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder get() {
          return new ViewThreadFragmentSubcomponentBuilder();
        }
      };
      this.timelineFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder get() {
          return new TimelineFragmentSubcomponentBuilder();
        }
      };
      this.notificationsFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder get() {
          return new NotificationsFragmentSubcomponentBuilder();
        }
      };
      this.searchFragmentSubcomponentBuilderProvider = new Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder>() {
        @Override
        public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder get() {
          return new SearchFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(ViewThreadActivity arg0) {
      // The instance returned by injectViewThreadActivity is discarded; the activity passed in is
      // changed in place.
      injectViewThreadActivity(arg0);
    }

    /**
     * Fills the fields in superclass-to-subclass order: BaseActivity's account manager, then
     * BottomSheetActivity's API, then ViewThreadActivity's own fragment injector.
     */
    private ViewThreadActivity injectViewThreadActivity(ViewThreadActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
      // When a hosted fragment asks this injector to inject it, the injector looks up the
      // fragment's class in the map. It then gets a new builder, seeds it with the fragment,
      // builds the subcomponent and calls inject. A fragment class that is not among the six keys
      // gets no factory from this map.
      ViewThreadActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Injects one SearchFragment: the two fields declared on SFragment first, then
     * SearchFragment's timeline cases.
     */
    private final class SearchFragmentSubcomponentImpl implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      /**
       * The builder is passed in but nothing is read from it. The seeded fragment arrives again as
       * the argument to inject.
       */
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        return instance;
      }
    }

    private final class SearchFragmentSubcomponentBuilder
        extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent build() {
        // build() refuses to run until seedInstance has been called, even though the subcomponent
        // never reads the seed. The same rule holds in each fragment builder below.
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment instance) {
        // Rejects null with a NullPointerException at seeding time. Calling this twice keeps only
        // the last instance.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one NotificationsFragment: the SFragment fields first, then the fragment's own
     * timeline cases, account manager and event hub.
     */
    private final class NotificationsFragmentSubcomponentImpl implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(NotificationsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NotificationsFragment arg0) {
        injectNotificationsFragment(arg0);
      }

      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        // NotificationsFragment gets an account manager here for its own field, besides the
        // SFragment field set two lines above. Each comes from a separate get() call.
        NotificationsFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    private final class NotificationsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment seedInstance;

      @Override
      public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one TimelineFragment: the SFragment fields, then the fragment's timeline cases and
     * event hub.
     */
    private final class TimelineFragmentSubcomponentImpl implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TimelineFragment arg0) {
        injectTimelineFragment(arg0);
      }

      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        TimelineFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    private final class TimelineFragmentSubcomponentBuilder
        extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent build() {
        // An unseeded builder fails here with a message like
        // "com.fenbevex.tusky.fragment.TimelineFragment must be set".
        if (seedInstance == null) {
          throw new IllegalStateException(TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimelineFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects one ViewThreadFragment: the SFragment fields, then its own timeline cases, API and
     * event hub.
     */
    private final class ViewThreadFragmentSubcomponentImpl implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ViewThreadFragment arg0) {
        injectViewThreadFragment(arg0);
      }

      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        ViewThreadFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        // The API is fetched a second time for ViewThreadFragment's own field; the SFragment field
        // was filled by the earlier call.
        ViewThreadFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    private final class ViewThreadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {
      private ViewThreadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ViewThreadFragment.class.getCanonicalName() + " must be set");
        }
        return new ViewThreadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ViewThreadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AccountMediaFragment needs only the API, so this subcomponent uses none of the SFragment
     * injectors.
     */
    private final class AccountMediaFragmentSubcomponentImpl implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountMediaFragment arg0) {
        injectAccountMediaFragment(arg0);
      }

      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        // This single field is the whole injection for this fragment, using one get() on the outer
        // API provider.
        AccountMediaFragment_MembersInjector.injectApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    private final class AccountMediaFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {
      private AccountMediaFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AccountMediaFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountMediaFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountMediaFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like the media-fragment subcomponent, it sets only an API field; the account manager and
     * event hub are never read here.
     */
    private final class AccountListFragmentSubcomponentImpl implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountListFragment arg0) {
        injectAccountListFragment(arg0);
      }

      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        AccountListFragment_MembersInjector.injectApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    private final class AccountListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
      private AccountListFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * Inner rather than static, so the subcomponent it builds can reach the outer providers. A fresh
   * builder must be seeded with exactly one activity before build().
   */
  private final class ViewThreadActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent.Builder {
    private ViewThreadActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent build() {
      // Fails fast when build() is called without a seeded activity. The error message carries
      // ViewThreadActivity's canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(ViewThreadActivity.class.getCanonicalName() + " must be set");
      }
      return new ViewThreadActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ViewThreadActivity instance) {
      // A null activity throws a NullPointerException here. A later call replaces the stored
      // instance, so only the last seed counts toward the build() check.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
