/*
 * Wires the shared account manager, Mastodon API and event hub into ViewTagActivity and six
 * fragment types, using Dagger's Android injection. The outer component holds the three shared
 * providers, and its Builder requires the application and fills in default modules. When a
 * ViewTagActivity is injected, its subcomponent gives it the shared objects plus a fragment
 * injector whose map links each fragment class to a provider of a fresh per-fragment builder. Each
 * fragment builder must be seeded with its fragment before build(). The subcomponent it builds
 * then pushes the shared objects into that fragment, SFragment members first.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.ViewTagActivity_MembersInjector;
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
 * Root of the injection graph: the inner subcomponent classes are non-static so they can reach the
 * three provider fields below through DaggerAppComponent.this instead of copying them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by every subcomponent here; each injection site calls get() on it separately, so
   * whether callers share one AccountManager depends on how this provider behaves.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Source of the API object for the activity and all six fragment types; some fragments call
   * get() on it twice during one injection.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Read only by the ViewThread, Timeline and Notifications fragment subcomponents; the activity,
   * AccountList, AccountMedia and Search paths never ask for it.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Collects the component's inputs; only application() is exposed as a setter here, so the two
   * modules are normally default-constructed in build().
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private TuskyApplication application;

    private NetworkModule networkModule;

    /**
     * Missing modules are replaced by new default instances, but a missing application cannot be
     * defaulted, so build() fails with IllegalStateException if application() was never called.
     */
    @Override
    public com.fenbevex.tusky.di.AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The message uses the canonical class name, giving "com.fenbevex.tusky.TuskyApplication
      // must be set" to point at the unset input.
      if (application == null) {
        throw new IllegalStateException(
            TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull, which throws NullPointerException,
     * so build() never sees a null passed through this setter; returning this lets calls be
     * chained before build().
     */
    @Override
    public Builder application(TuskyApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Created once per injected ViewTagActivity; holds one builder provider per fragment type and
   * turns them into the fragment injector that the activity receives.
   */
  private final class ViewTagActivitySubcomponentImpl
      implements ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent {
    /**
     * The six provider fields are all assigned in initialize(), which the constructor calls, so
     * they are non-null before any inject() call reads them through the map.
     */
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder>
        accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder>
        accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder>
        notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder>
        searchFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder>
        timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder>
        viewThreadFragmentSubcomponentBuilderProvider;

    /**
     * The builder is passed through to initialize(), which does not read it; the seeded activity
     * is not stored in this subcomponent.
     */
    private ViewTagActivitySubcomponentImpl(ViewTagActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each provider is an anonymous class whose get() returns a brand-new builder, so two
     * fragments of the same type never share seed state. The assignment order here matches the
     * insertion order used in the map below.
     */
    private void initialize(final ViewTagActivitySubcomponentBuilder builder) {
      this.accountListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder get() {
              return new AccountListFragmentSubcomponentBuilder();
            }
          };
      this.accountMediaFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder get() {
              return new AccountMediaFragmentSubcomponentBuilder();
            }
          };
      this.viewThreadFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder get() {
              return new ViewThreadFragmentSubcomponentBuilder();
            }
          };
      this.timelineFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder get() {
              return new TimelineFragmentSubcomponentBuilder();
            }
          };
      this.notificationsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder get() {
              return new NotificationsFragmentSubcomponentBuilder();
            }
          };
      this.searchFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder get() {
              return new SearchFragmentSubcomponentBuilder();
            }
          };
    }

    // Raw casts: each provider yields a subcomponent builder, which is an AndroidInjector.Factory.
    private Map<
            Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // A fresh map is built on every call, sized for exactly six entries, one per fragment class.
      // Lookup is keyed by exact Class, so for example a TimelineFragment instance maps to
      // timelineFragmentSubcomponentBuilderProvider, whose get() yields a new
      // TimelineFragmentSubcomponentBuilder.
      return MapBuilder
          .<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(6)
          .put(
              AccountListFragment.class,
              (Provider) accountListFragmentSubcomponentBuilderProvider)
          .put(
              AccountMediaFragment.class,
              (Provider) accountMediaFragmentSubcomponentBuilderProvider)
          .put(
              ViewThreadFragment.class,
              (Provider) viewThreadFragmentSubcomponentBuilderProvider)
          .put(
              TimelineFragment.class,
              (Provider) timelineFragmentSubcomponentBuilderProvider)
          .put(
              NotificationsFragment.class,
              (Provider) notificationsFragmentSubcomponentBuilderProvider)
          .put(
              SearchFragment.class,
              (Provider) searchFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Each call produces a new DispatchingAndroidInjector over a newly built map; the second
     * argument is an empty map, so only the class-keyed entries above can match a fragment.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(),
          Collections.emptyMap());
    }

    /**
     * Fills the activity's fields in a fixed sequence: account manager, then API, then the
     * fragment injector. Each value is fetched at call time, and the instance passed in is
     * returned unchanged in identity.
     */
    private ViewTagActivity injectViewTagActivity(ViewTagActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      // The activity receives its own injector instance, built during this call, that it can later
      // use to inject its fragments through the six builder providers.
      ViewTagActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Entry point used by the Android injector; it forwards to the private helper and drops the
     * returned instance, since injection only mutates the given object.
     */
    @Override
    public void inject(ViewTagActivity arg0) {
      injectViewTagActivity(arg0);
    }

    /**
     * Holds the fragment to inject until build(); a new instance comes from each provider get(),
     * so the seed never leaks between fragments.
     */
    private final class AccountListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
      private AccountListFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        // Calling build() before seedInstance() fails here with IllegalStateException naming
        // AccountListFragment, rather than producing a subcomponent with nothing to inject.
        if (seedInstance == null) {
          throw new IllegalStateException(
              AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }

      /**
       * A null fragment is rejected immediately with NullPointerException, so a non-null seed is
       * guaranteed whenever build() succeeds.
       */
      @Override
      public void seedInstance(AccountListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Has no state of its own; injection reads the outer component's providers each time inject()
     * runs.
     */
    private final class AccountListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(
          AccountListFragmentSubcomponentBuilder builder) {
      }

      /**
       * Only the API is set on AccountListFragment; it gets no account manager, timeline cases or
       * event hub from this path.
       */
      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        AccountListFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }

      /**
       * Forwards to the helper; the fragment passed in is the one mutated, regardless of the
       * instance seeded in the builder.
       */
      @Override
      public void inject(AccountListFragment arg0) {
        injectAccountListFragment(arg0);}
    }

    /**
     * Same contract as the AccountList builder: seedInstance() with a non-null fragment must come
     * before build(), else IllegalStateException.
     */
    private final class AccountMediaFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {
      private AccountMediaFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AccountMediaFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountMediaFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountMediaFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless like the AccountList subcomponent; each inject() fetches a fresh value from the
     * API provider.
     */
    private final class AccountMediaFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(
          AccountMediaFragmentSubcomponentBuilder builder) {
      }

      /**
       * As with AccountListFragment, the API is the only dependency this fragment receives.
       */
      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        AccountMediaFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }

      @Override
      public void inject(AccountMediaFragment arg0) {
        injectAccountMediaFragment(arg0);}
    }

    /**
     * Guards ViewThreadFragment the same way: build() throws IllegalStateException until a
     * non-null fragment has been seeded.
     */
    private final class ViewThreadFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {
      private ViewThreadFragment seedInstance;

      @Override
      public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ViewThreadFragment.class.getCanonicalName() + " must be set");
        }
        return new ViewThreadFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ViewThreadFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Subcomponent for thread views; it injects the widest set of dependencies of the fragment
     * types here.
     */
    private final class ViewThreadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(
          ViewThreadFragmentSubcomponentBuilder builder) {
      }

      /**
       * SFragment_MembersInjector calls run first, then the ViewThreadFragment ones, so both sets
       * of fields are filled by the time the helper returns.
       */
      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        // Timeline cases come from the outer component's getTimelineCases(), called anew for each
        // injection rather than through a stored provider.
        ViewThreadFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        // The API is requested a second time here for the ViewThreadFragment field; that is a
        // separate get() call from the one made for SFragment.
        ViewThreadFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(ViewThreadFragment arg0) {
        injectViewThreadFragment(arg0);}
    }

    /**
     * Seeding rule for TimelineFragment: a non-null fragment via seedInstance() first, then
     * build(), or an IllegalStateException is thrown.
     */
    private final class TimelineFragmentSubcomponentBuilder
        extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimelineFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Supplies timeline fragments with the API, account manager, timeline cases and event hub,
     * reading each from the outer component at inject time.
     */
    private final class TimelineFragmentSubcomponentImpl
        implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      }

      /**
       * Unlike the thread view, the API and account manager are set only through
       * SFragment_MembersInjector; TimelineFragment's own fields receive timeline cases and the
       * event hub.
       */
      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        TimelineFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(TimelineFragment arg0) {
        injectTimelineFragment(arg0);}
    }

    /**
     * Same seed-then-build contract, naming NotificationsFragment in the exception message when
     * the seed is absent.
     */
    private final class NotificationsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment seedInstance;

      @Override
      public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Injects notifications fragments; the account manager is requested twice, once for SFragment
     * and once for NotificationsFragment's own field.
     */
    private final class NotificationsFragmentSubcomponentImpl
        implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(
          NotificationsFragmentSubcomponentBuilder builder) {
      }

      /**
       * Order is SFragment's API and account manager, then this fragment's timeline cases, account
       * manager and event hub; each value is fetched at the moment of its call.
       */
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        // A separate get() from the one made for SFragment, so the two fields hold the same object
        // only if the provider returns the same instance each time.
        NotificationsFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(NotificationsFragment arg0) {
        injectNotificationsFragment(arg0);}
    }

    /**
     * Requires a non-null SearchFragment via seedInstance() before build(); otherwise build()
     * throws IllegalStateException.
     */
    private final class SearchFragmentSubcomponentBuilder
        extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless subcomponent for search; it does not read the event hub provider.
     */
    private final class SearchFragmentSubcomponentImpl
        implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
      }

      /**
       * Search gets the SFragment API and account manager plus timeline cases; there is no
       * EventHub injection on this path.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(instance, DaggerAppComponent.this.getTimelineCases());
        return instance;
      }

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);}
    }
  }

  /**
   * Top-level builder for the activity subcomponent; it is non-static so the subcomponent it
   * creates can reach the outer providers.
   */
  private final class ViewTagActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent.Builder {
    private ViewTagActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent build() {
      // Refuses to build without a seeded ViewTagActivity, throwing IllegalStateException with the
      // activity's canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(
            ViewTagActivity.class.getCanonicalName() + " must be set");
      }
      return new ViewTagActivitySubcomponentImpl(this);
    }

    /**
     * Rejects a null activity at once with NullPointerException, so a successful build() always
     * follows a non-null seed.
     */
    @Override
    public void seedInstance(ViewTagActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
