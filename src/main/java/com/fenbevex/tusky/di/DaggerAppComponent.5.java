/*
 * Wires dependencies into a favourites activity and the six fragment types it can host, using
 * Dagger's component and subcomponent classes. The outer component keeps providers for the account
 * manager, Mastodon API and event hub. Each nested class reaches these providers through
 * DaggerAppComponent.this rather than holding its own references. Injecting a FavouritesActivity
 * fills its fields and hands it a dispatching injector that maps each fragment class to a provider
 * of a fresh fragment builder. Each fragment builder needs seedInstance before build, and the
 * resulting object's inject method fills that fragment's fields from the shared providers.
 */
package com.fenbevex.tusky.di;
import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.FavouritesActivity;
import com.fenbevex.tusky.FavouritesActivity_MembersInjector;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.di.ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent;
import com.fenbevex.tusky.di.FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent;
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
 * Root component: its nested subcomponents are non-static inner classes, so each one is tied to
 * the DaggerAppComponent instance that created it and reads these providers from it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by the activity injector and by every fragment injector that needs an account manager. A
   * fresh get() call is made for each field injected, so whether instances are shared depends on
   * this provider.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Mastodon API source, read by every inject method in this class. It is asked once per field,
   * including twice for ViewThreadFragment.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Event hub source, used only by the ViewThread, Timeline and Notifications fragment injectors;
   * the search and account fragments receive none.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Collects the activity instance that a FavouritesActivitySubcomponent is built for; the rules
   * it enforces are repeated by each fragment builder below.
   */
  private final class FavouritesActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.Builder {
    private FavouritesActivity seedInstance;

    @Override
    public FavouritesActivitySubcomponent build() {
      // Building without a seed fails here with the class's canonical name in the message, instead
      // of later inside injection.
      if (seedInstance == null) {
        throw new IllegalStateException(FavouritesActivity.class.getCanonicalName() + " must be set");
      }
      return new FavouritesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FavouritesActivity instance) {
      // Rejects null straight away, so the check in build() can only fire when seedInstance was
      // never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity component: its constructor installs the six fragment builder providers, and
   * inject then fills the activity's fields.
   */
  private final class FavouritesActivitySubcomponentImpl implements FavouritesActivitySubcomponent {

    /**
     * Six builder providers, one per fragment type. initialize sets each of them to an anonymous
     * provider, and the fragment map reads them all.
     */
    private Provider<AccountListFragmentSubcomponent.Builder>
        accountListFragmentSubcomponentBuilderProvider;

    private Provider<AccountMediaFragmentSubcomponent.Builder>
        accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<ViewThreadFragmentSubcomponent.Builder>
        viewThreadFragmentSubcomponentBuilderProvider;

    private Provider<TimelineFragmentSubcomponent.Builder>
        timelineFragmentSubcomponentBuilderProvider;

    private Provider<NotificationsFragmentSubcomponent.Builder>
        notificationsFragmentSubcomponentBuilderProvider;

    private Provider<SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    private FavouritesActivitySubcomponentImpl(FavouritesActivitySubcomponentBuilder builder) {

      // Must run before inject, because the fragment map built during injection reads the six
      // provider fields and would otherwise hold nulls.
      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Builds a fresh immutable map with room for exactly the six entries put below. A fragment
      // class not listed here has no factory in the dispatching injector.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(6)
          .put(AccountListFragment.class, (Provider) accountListFragmentSubcomponentBuilderProvider)
          .put(
              AccountMediaFragment.class,
              (Provider) accountMediaFragmentSubcomponentBuilderProvider)
          .put(
              ViewThreadFragment.class,
              (Provider) viewThreadFragmentSubcomponentBuilderProvider)
          .put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider)
          .put(
              NotificationsFragment.class,
              (Provider) notificationsFragmentSubcomponentBuilderProvider)
          .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new map and a new dispatching injector are created on every call. The second argument is
      // an empty map, so lookup relies on the class-keyed map alone.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FavouritesActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder rather than a cached one. Every fragment injection
      // therefore starts with an empty seedInstance and yields its own subcomponent.
      this.accountListFragmentSubcomponentBuilderProvider =
          new Provider<AccountListFragmentSubcomponent.Builder>() {
            @Override
            public AccountListFragmentSubcomponent.Builder get() {
              return new AccountListFragmentSubcomponentBuilder();
            }
          };
      this.accountMediaFragmentSubcomponentBuilderProvider =
          new Provider<AccountMediaFragmentSubcomponent.Builder>() {
            @Override
            public AccountMediaFragmentSubcomponent.Builder get() {
              return new AccountMediaFragmentSubcomponentBuilder();
            }
          };
      this.viewThreadFragmentSubcomponentBuilderProvider =
          new Provider<ViewThreadFragmentSubcomponent.Builder>() {
            @Override
            public ViewThreadFragmentSubcomponent.Builder get() {
              return new ViewThreadFragmentSubcomponentBuilder();
            }
          };
      this.timelineFragmentSubcomponentBuilderProvider =
          new Provider<TimelineFragmentSubcomponent.Builder>() {
            @Override
            public TimelineFragmentSubcomponent.Builder get() {
              return new TimelineFragmentSubcomponentBuilder();
            }
          };
      this.notificationsFragmentSubcomponentBuilderProvider =
          new Provider<NotificationsFragmentSubcomponent.Builder>() {
            @Override
            public NotificationsFragmentSubcomponent.Builder get() {
              return new NotificationsFragmentSubcomponentBuilder();
            }
          };
      this.searchFragmentSubcomponentBuilderProvider =
          new Provider<SearchFragmentSubcomponent.Builder>() {
            @Override
            public SearchFragmentSubcomponent.Builder get() {
              return new SearchFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(FavouritesActivity instance) {
      // Delegates to the private method, which returns the instance; the interface method discards
      // it.
      injectFavouritesActivity(instance);
    }

    /**
     * Injection runs from the base class down: BaseActivity's account manager, then
     * BottomSheetActivity's API, then FavouritesActivity's own fragment dispatcher.
     */
    private FavouritesActivity injectFavouritesActivity(FavouritesActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      // Each activity injection receives its own dispatcher, built from this subcomponent's
      // builder providers. Fragments attached to the activity can then be routed to the matching
      // builder below.
      FavouritesActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Builder for the account list fragment; like every fragment builder here, build() throws
     * IllegalStateException unless a non-null seedInstance was given first.
     */
    private final class AccountListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
      private AccountListFragment seedInstance;

      @Override
      public AccountListFragmentSubcomponent build() {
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

    private final class AccountListFragmentSubcomponentImpl
        implements AccountListFragmentSubcomponent {
      /**
       * The builder is accepted but nothing is copied from it; all dependencies come from the
       * outer component at inject time.
       */
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AccountListFragment instance) {
        injectAccountListFragment(instance);
      }

      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        // The account list fragment receives only the API, with one get() call per injection.
        AccountListFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the account media fragment, with the same seed-before-build rule.
     */
    private final class AccountMediaFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {
      private AccountMediaFragment seedInstance;

      @Override
      public AccountMediaFragmentSubcomponent build() {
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

    private final class AccountMediaFragmentSubcomponentImpl
        implements AccountMediaFragmentSubcomponent {
      /**
       * Takes no state from the builder; dependencies are resolved during inject.
       */
      private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AccountMediaFragment instance) {
        injectAccountMediaFragment(instance);
      }

      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        // The API is the sole dependency set on this fragment.
        AccountMediaFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the thread view fragment; a missing seed makes build() throw.
     */
    private final class ViewThreadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {
      private ViewThreadFragment seedInstance;

      @Override
      public ViewThreadFragmentSubcomponent build() {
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
     * Injects the thread view fragment, which has the most fields of the six fragment types: two
     * from SFragment and three of its own.
     */
    private final class ViewThreadFragmentSubcomponentImpl
        implements ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ViewThreadFragment instance) {
        injectViewThreadFragment(instance);
      }

      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        // Fields declared by SFragment are set first, then the fragment's own fields, mirroring
        // the class hierarchy.
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        // getTimelineCases is called on the outer component once per injection; what it returns is
        // decided there.
        ViewThreadFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        // The API provider is asked a second time here. The result fills ViewThreadFragment's own
        // field, which is separate from the one SFragment's injector just set.
        ViewThreadFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the timeline fragment, enforcing a non-null seed before build.
     */
    private final class TimelineFragmentSubcomponentBuilder
        extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public TimelineFragmentSubcomponent build() {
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

    private final class TimelineFragmentSubcomponentImpl
        implements TimelineFragmentSubcomponent {
      /**
       * The builder reference is not kept; inject reads the outer providers directly.
       */
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TimelineFragment instance) {
        injectTimelineFragment(instance);
      }

      /**
       * Sets four fields: SFragment's API and account manager, then the fragment's timeline cases
       * and event hub.
       */
      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        TimelineFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the notifications fragment, with the same null-seed check in build().
     */
    private final class NotificationsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment seedInstance;

      @Override
      public NotificationsFragmentSubcomponent build() {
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

    private final class NotificationsFragmentSubcomponentImpl
        implements NotificationsFragmentSubcomponent {
      /**
       * No fields are taken from the builder.
       */
      private NotificationsFragmentSubcomponentImpl(NotificationsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NotificationsFragment instance) {
        injectNotificationsFragment(instance);
      }

      /**
       * The account manager provider is asked twice: once for the SFragment field and once for
       * NotificationsFragment's own field.
       */
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        // A separate get() call fills the fragment's own account manager field, apart from the one
        // SFragment's injector set above.
        NotificationsFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the search fragment; build() refuses to run without a seed.
     */
    private final class SearchFragmentSubcomponentBuilder
        extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public SearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class SearchFragmentSubcomponentImpl
        implements SearchFragmentSubcomponent {
      /**
       * Stateless apart from its link to the outer instances.
       */
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SearchFragment instance) {
        injectSearchFragment(instance);
      }

      /**
       * Sets three fields: SFragment's API and account manager, then timeline cases. No event hub
       * is injected here.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        return instance;
      }
    }
  }

  /**
   * Assembles the root component. Module instances are optional and fall back to defaults, but the
   * application must be supplied.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private TuskyApplication application;

    /**
     * Fills any missing module with a new default instance before checking the application. A
     * builder with only application() called still succeeds, while one without it throws.
     */
    @Override
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      // The constructor receives the builder itself, so it reads the settled modules and
      // application directly from it.
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(TuskyApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
