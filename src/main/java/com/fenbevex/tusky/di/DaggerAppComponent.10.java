/*
 * Wires the app's shared services into activities and fragments that are built outside the
 * injector. A Builder takes the TuskyApplication, fills in default modules and creates the
 * component, whose provider fields then feed every injection below. ListsActivity and
 * AccountActivity each get a subcomponent built from a seeded builder. AccountActivity also gets a
 * fragment injector that maps six fragment classes to their own seeded builders. Those builders
 * are inner classes of the AccountActivity subcomponent, so they read the same outer providers.
 * Each inject call pulls values from the providers at that moment, so the component must be fully
 * set up before any activity or fragment asks to be injected.
 */
package com.fenbevex.tusky.di;
import android.support.v4.app.Fragment;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.AccountActivity_MembersInjector;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.ListsActivity_MembersInjector;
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
 * Root implementation of AppComponent. Its four provider fields are read lazily, through get(), by
 * every injection method in the nested subcomponents, which reach them as inner classes of this
 * instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the AccountManager given to BaseActivity members and to fragment account fields,
   * through each get() call.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Supplies the MastodonApi used by both activities and all six fragment types.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Supplies the EventHub given to the timeline, thread and notifications fragments.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Read only when an AccountActivity is injected.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Collects the inputs for the root component. Only the application has to be set; both modules
   * fall back to no-argument instances.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private TuskyApplication application;

    @Override
    public AppComponent build() {
      // The network and app modules are created on demand, so a caller that sets only the
      // application still gets a working component.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The application is the one required input; build() fails with IllegalStateException naming
      // the class if application(...) was never called.
      if (application == null) {
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(TuskyApplication application) {
      // A null application is rejected here with a NullPointerException, before build() is
      // reached. Returning this allows chained calls such as application(app).build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builds the per-activity subcomponent for ListsActivity. build() checks only that a seed
   * activity was supplied.
   */
  private final class ListsActivitySubcomponentBuilder extends ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.Builder {
    private ListsActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent build() {
      // Calling build() before seedInstance(...) throws instead of creating a subcomponent with no
      // target.
      if (seedInstance == null) {
        throw new IllegalStateException(ListsActivity.class.getCanonicalName() + " must be set");
      }
      return new ListsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ListsActivity instance) {
      // A null activity fails right away in checkNotNull, so the null check in build() only
      // catches a seed that was never set.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own; injection reads the root component's providers.
   */
  private final class ListsActivitySubcomponentImpl implements ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent {
    private ListsActivitySubcomponentImpl(ListsActivitySubcomponentBuilder builder) {

    }

    @Override
    public void inject(ListsActivity arg0) {
      injectListsActivity(arg0);
    }

    /**
     * Superclass fields are filled first (BaseActivity's account manager), then the
     * ListsActivity's own API field. Each value comes from a fresh provider get() call.
     */
    private ListsActivity injectListsActivity(ListsActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      ListsActivity_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
      return instance;
    }
  }

  /**
   * Seeded builder for the AccountActivity subcomponent. It works like the ListsActivity builder:
   * build() needs a non-null seed.
   */
  private final class AccountActivitySubcomponentBuilder extends ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.Builder {
    private AccountActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for AccountActivity. Besides filling the activity's fields, it keeps one builder
   * provider per supported fragment type, which feed the fragment injector given to the activity.
   */
  private final class AccountActivitySubcomponentImpl implements ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent {
    /**
     * Each of these six providers returns a new, unseeded builder on every get(). They are
     * assigned in initialize(), which the constructor runs, so they are set before any fragment
     * lookup.
     */
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder> accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder> accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder> viewThreadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    private AccountActivitySubcomponentImpl(AccountActivitySubcomponentBuilder builder) {

      // Must run before getMapOfClassOfAndProviderOfFactoryOf() is used, or the map would hold
      // null providers.
      initialize(builder);
    }

    /**
     * Builds a six-entry map from fragment class to builder provider: AccountList, AccountMedia,
     * ViewThread, Timeline, Notifications and Search. The raw Provider casts widen each typed
     * builder provider to the map's AndroidInjector.Factory value type. A new map is built on
     * every call.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6).put(com.fenbevex.tusky.fragment.AccountListFragment.class, (Provider) accountListFragmentSubcomponentBuilderProvider).put(com.fenbevex.tusky.fragment.AccountMediaFragment.class, (Provider) accountMediaFragmentSubcomponentBuilderProvider).put(com.fenbevex.tusky.fragment.ViewThreadFragment.class, (Provider) viewThreadFragmentSubcomponentBuilderProvider).put(com.fenbevex.tusky.fragment.TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider).put(com.fenbevex.tusky.fragment.NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider).put(com.fenbevex.tusky.fragment.SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // The dispatching injector looks up a fragment's class in the class-keyed map; the
      // string-keyed map is empty, so only these six classes can be dispatched. For a
      // TimelineFragment, the lookup yields timelineFragmentSubcomponentBuilderProvider, whose
      // builder is seeded with the fragment and then injects it.
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Each anonymous provider creates a new builder per get() call, so one fragment's seed is
     * never reused for another fragment.
     */
    private void initialize(AccountActivitySubcomponentBuilder builder) {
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
    public void inject(AccountActivity arg0) {
      injectAccountActivity(arg0);
    }

    /**
     * Fields go in class order from base to subclass: account manager (BaseActivity), API
     * (BottomSheetActivity), then the fragment injector and view-model factory on AccountActivity
     * itself.
     */
    private AccountActivity injectAccountActivity(AccountActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
      // A new dispatching injector and map are built for each injected activity instance.
      AccountActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      AccountActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

	/**
	 * Seeded builder for AccountListFragment. Being an inner class of the activity subcomponent,
	 * it and the subcomponent it builds can read the root component's providers.
	 */
	private final class AccountListFragmentSubcomponentBuilder extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {

      private AccountListFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        // A builder used without seedInstance(...) fails here and produces no subcomponent.
        if (seedInstance == null) {
          throw new IllegalStateException(
              AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
	}

    /**
     * Fills AccountListFragment's one injected field, the API.
     */
    private final class AccountListFragmentSubcomponentImpl implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
        private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AccountListFragment arg0) {
          injectAccountListFragment(arg0);
        }

        private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
          AccountListFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
          return instance;
        }

    }

	/**
	 * Seeded builder for AccountMediaFragment, with the same null checks as the other fragment
	 * builders.
	 */
	private final class AccountMediaFragmentSubcomponentBuilder extends FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {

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
        public void seedInstance(AccountMediaFragment arg0) {
          this.seedInstance = Preconditions.checkNotNull(arg0);
        }
    }

	/**
	 * Injects only the MastodonApi into AccountMediaFragment.
	 */
	private final class AccountMediaFragmentSubcomponentImpl implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
        private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(AccountMediaFragment arg0) {
          injectAccountMediaFragment(arg0);
        }

        private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
          AccountMediaFragment_MembersInjector.injectApi(instance, providesApiProvider.get());
          return instance;
        }

    }

	/**
	 * Seeded builder for ViewThreadFragment.
	 */
	private final class ViewThreadFragmentSubcomponentBuilder extends FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {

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
	 * Subcomponent that fills both the SFragment base fields and the ViewThreadFragment fields.
	 */
	private final class ViewThreadFragmentSubcomponentImpl implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
	    private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {

	    }

	    @Override
	    public void inject(ViewThreadFragment arg0) {
	      injectViewThreadFragment(arg0);
	    }

	    /**
	     * SFragment fields go first, then the subclass fields. The API is fetched twice, once for
	     * the SFragment field and once for the ViewThreadFragment field, with a separate get()
	     * call each time.
	     */
	    private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
	      SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
	      SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
	      // A timeline-cases value is obtained fresh through getTimelineCases() for each
	      // injection.
	      ViewThreadFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
	      ViewThreadFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
          ViewThreadFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
	      return instance;
	    }

	}

	/**
	 * Seeded builder for TimelineFragment.
	 */
	private final class TimelineFragmentSubcomponentBuilder extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {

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
	 * Subcomponent that fills TimelineFragment's base and own fields.
	 */
	private final class TimelineFragmentSubcomponentImpl implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
        private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {

        }

        @Override
        public void inject(TimelineFragment arg0) {
          injectTimelineFragment(arg0);
        }

        /**
         * Base SFragment API and account manager first, then timeline cases and the event hub on
         * TimelineFragment.
         */
        private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
          SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
          SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
          TimelineFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
          TimelineFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
          return instance;
        }

    }

	/**
	 * Seeded builder for NotificationsFragment.
	 */
	private final class NotificationsFragmentSubcomponentBuilder extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {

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
	 * Subcomponent that fills NotificationsFragment's base and own fields.
	 */
	private final class NotificationsFragmentSubcomponentImpl implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
	    private NotificationsFragmentSubcomponentImpl(NotificationsFragmentSubcomponentBuilder builder) {

	    }

	    @Override
	    public void inject(NotificationsFragment arg0) {
	      injectNotificationsFragment(arg0);
	    }

	    /**
	     * The account manager is set twice, once for the SFragment field and once for
	     * NotificationsFragment's own field, each from its own get() call. Timeline cases and the
	     * event hub follow.
	     */
	    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
	      SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
	      SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
	      NotificationsFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
	      NotificationsFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
          NotificationsFragment_MembersInjector.injectEventHub(instance, providesEventHubProvider.get());
	      return instance;
	    }

	}

	/**
	 * Seeded builder for SearchFragment.
	 */
	private final class SearchFragmentSubcomponentBuilder extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {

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
	 * Subcomponent for SearchFragment, which gets no event hub, unlike the timeline, thread and
	 * notifications fragments.
	 */
	private final class SearchFragmentSubcomponentImpl implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {

      }

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);
      }

      /**
       * Sets the base API and account manager, then the fragment's timeline cases.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(instance, getTimelineCases());
        return instance;
      }
	}

  }
}
