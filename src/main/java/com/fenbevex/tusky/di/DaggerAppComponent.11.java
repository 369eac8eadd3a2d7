/*
 * Wires dependencies into the app's activities and fragments using Dagger's Android injection
 * classes. The top-level component holds three providers (event hub, API client, account manager),
 * and every nested subcomponent reads from them, which is why the nested classes are inner rather
 * than static. An injection goes through a subcomponent builder: seedInstance must be called
 * before build(), then inject() copies provider values into the instance through the
 * *_MembersInjector helpers. MainActivity's subcomponent also builds a DispatchingAndroidInjector
 * that maps six fragment classes to providers of fresh fragment subcomponent builders. The static
 * Builder creates the component once a TuskyApplication is supplied.
 */
package com.fenbevex.tusky.di;
import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.MainActivity_MembersInjector;
import com.fenbevex.tusky.TuskyApplication;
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
 * Implements AppComponent; its three provider fields are the shared source for every value set by
 * the nested subcomponents.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the EventHub given to MainActivity and to the thread, timeline and notifications
   * fragments; get() is called once per injection that needs it.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Supplies the MastodonApi used by MainActivity and by all six fragment subcomponents.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Supplies the AccountManager read by BaseActivity, MainActivity and the four fragments that go
   * through SFragment_MembersInjector.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Inner (non-static) so that injectBaseActivity can read the enclosing component's
   * providesAccountManagerProvider.
   */
  private final class BaseActivitySubcomponentImpl
      implements ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent {
    /**
     * Takes nothing from the builder; the builder's role is to make sure a seed was given before
     * this object is created.
     */
    private BaseActivitySubcomponentImpl(BaseActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(BaseActivity instance) {
      injectBaseActivity(instance);
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // BaseActivity only needs the account manager, fetched from the provider at the moment of
      // injection.
      BaseActivity_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Holds the instance to be injected; callers must call seedInstance(...) first and then build().
   */
  private final class BaseActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder {
    private BaseActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent build() {
      // Enforces that call order: build() without a prior seedInstance throws, with a message such
      // as "com.fenbevex.tusky.BaseActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(BaseActivity.class.getCanonicalName() + " must be set");
      }
      return new BaseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseActivity instance) {
      // checkNotNull rejects a null instance with a NullPointerException, so seedInstance is null
      // only if this method was never called.
      seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Besides injecting MainActivity, owns the six fragment subcomponent builders so that fragments
   * are injected through it; its inner classes reach both its own fields and the top-level
   * providers.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent {
    /**
     * Each of these six providers is assigned in initialize() and returns a new builder on every
     * get().
     */
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder> accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder> accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder> viewThreadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    /**
     * AccountListFragment needs only the API client.
     */
    private final class AccountListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountListFragment instance) {
        injectAccountListFragment(instance);
      }

      /**
       * Returns the same instance it was given, after setting its api field.
       */
      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        AccountListFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Same seed-then-build contract as the activity builders; a missing seed makes build() throw
     * IllegalStateException.
     */
    private final class AccountListFragmentSubcomponentBuilder extends
        FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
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
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AccountMediaFragment likewise receives only the API client.
     */
    private final class AccountMediaFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountMediaFragment instance) {
        injectAccountMediaFragment(instance);
      }

      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        AccountMediaFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
        return instance;
      }
    }

    private final class AccountMediaFragmentSubcomponentBuilder extends
        FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {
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
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ViewThreadFragment is filled through SFragment_MembersInjector first and then through its
     * own injector.
     */
    private final class ViewThreadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ViewThreadFragment instance) {
        injectViewThreadFragment(instance);
      }

      /**
       * Shared SFragment members are set before the fragment's own; MastodonApi is set twice, once
       * through each injector, each time with a separate get() on the same provider.
       */
      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        // TimelineCases comes from the enclosing component's getTimelineCases() rather than from
        // one of the provider fields.
        ViewThreadFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        ViewThreadFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
        return instance;
      }
    }

    private final class ViewThreadFragmentSubcomponentBuilder extends
        FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {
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
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TimelineFragment gets the SFragment members plus timeline cases and the event hub.
     */
    private final class TimelineFragmentSubcomponentImpl
        implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TimelineFragment instance) {
        injectTimelineFragment(instance);
      }

      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        TimelineFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
        return instance;
      }
    }

    private final class TimelineFragmentSubcomponentBuilder extends
        FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimelineFragment instance) {
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NotificationsFragment gets the SFragment members plus its own account manager, timeline
     * cases and event hub.
     */
    private final class NotificationsFragmentSubcomponentImpl
        implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(NotificationsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NotificationsFragment instance) {
        injectNotificationsFragment(instance);
      }

      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        // Second AccountManager injection, this time through
        // NotificationsFragment_MembersInjector; the one two lines above goes through
        // SFragment_MembersInjector.
        NotificationsFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
        return instance;
      }
    }

    private final class NotificationsFragmentSubcomponentBuilder extends
        FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {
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
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SearchFragment gets the SFragment members plus timeline cases, but no event hub.
     */
    private final class SearchFragmentSubcomponentImpl
        implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SearchFragment instance) {
        injectSearchFragment(instance);
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        return instance;
      }
    }

    private final class SearchFragmentSubcomponentBuilder extends
        FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment instance) {
        seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Every fragment builder provider is set here, so the fragment map is complete before
     * inject(MainActivity) asks for it.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Each anonymous provider returns a new builder per get(); because a builder stores a
     * seedInstance, a fresh one per fragment keeps one fragment's seed from reaching another
     * fragment's build().
     */
    private void initialize(MainActivitySubcomponentBuilder builder) {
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

    /**
     * Maps each fragment class to its builder provider, sized for exactly its six entries; for a
     * fragment class not listed here the dispatching injector finds no factory.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The raw (Provider) casts are needed because Java generics are invariant: a Provider of a
      // specific subcomponent Builder is not a Provider<AndroidInjector.Factory<? extends
      // Fragment>> to the type checker.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6).put(AccountListFragment.class, (Provider) accountListFragmentSubcomponentBuilderProvider).put(AccountMediaFragment.class, (Provider) accountMediaFragmentSubcomponentBuilderProvider).put(ViewThreadFragment.class, (Provider) viewThreadFragmentSubcomponentBuilderProvider).put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider).put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Creates a new map and a new DispatchingAndroidInjector on every call; the second argument is
     * an empty map, so only the class-keyed entries take part.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Members reached through BaseActivity_MembersInjector and BottomSheetActivity_MembersInjector
     * are set before MainActivity's own.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
      // MainActivity receives the fragment injector, through which the six mapped fragment types
      // can later be injected.
      MainActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
      return instance;
    }
  }

  /**
   * Same contract as BaseActivitySubcomponentBuilder: seedInstance(MainActivity) must come before
   * build().
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Creates the component; only the application has to be supplied.
   */
  private static final class Builder implements AppComponent.Builder {
    private TuskyApplication application;

    private AppModule appModule;

    private NetworkModule networkModule;

    /**
     * Modules left unset default to new instances, but the application has no default, so build()
     * throws IllegalStateException naming TuskyApplication if application(...) was skipped.
     */
    @Override
    public AppComponent build() {
      // Module defaults are applied before the application check, so a failed build still leaves
      // both modules filled in on this builder.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      // Hands this builder, with its application and modules, to the component's constructor.
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(TuskyApplication tuskyApp) {
      // A null application fails here with a NullPointerException instead of later in build();
      // returning this lets calls be chained.
      this.application = Preconditions.checkNotNull(tuskyApp);
      return this;
    }
  }
}
