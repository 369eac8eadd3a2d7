/*
 * Wires the app's dependency graph with Dagger so that activities and fragments receive their
 * collaborators when they ask to be injected. The static Builder checks that an application
 * instance was set, then creates the component, whose shared providers supply the account manager,
 * API client, database, event hub and view-model factory. For each activity type there is a
 * builder/implementation pair: the builder takes the activity, and the implementation sets its
 * fields from the shared providers. The account-list activity's subcomponent also builds a
 * fragment dispatcher. That dispatcher maps six fragment classes to builders of their own nested
 * subcomponents, and those reach back to the outer component's providers.
 */
package com.fenbevex.tusky.di;
import android.support.v4.app.Fragment;
import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.AccountListActivity_MembersInjector;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.ComposeActivity;
import com.fenbevex.tusky.ComposeActivity_MembersInjector;
import com.fenbevex.tusky.EditProfileActivity;
import com.fenbevex.tusky.EditProfileActivity_MembersInjector;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;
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
 * The raw Map and Provider casts used when building the fragment map need these suppressions to
 * compile without warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // The providers are shared by every nested subcomponent through DaggerAppComponent.this, and
  // get() is called anew on each injection rather than once per subcomponent.
  private Provider<EventHub> providesEventHubProvider;

  private Provider<AppDatabase> providesDatabaseProvider;

  private Provider<AccountManager> providesAccountManagerProvider;

  private Provider<MastodonApi> providesApiProvider;

  // Of the code shown, only the edit-profile activity's injection reads this provider.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // It is an inner class, so the subcomponent it builds can reach the outer component's providers;
  // callers must call seedInstance before build.
  private final class ComposeActivitySubcomponentBuilder extends ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.Builder {
    private ComposeActivity seedInstance;

    @Override
    public void seedInstance(ComposeActivity instance) {
      // Null is rejected here, so the check in build can only fail when seedInstance was never
      // called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent build() {
      // Fails fast with the activity's canonical class name in the message if build runs before
      // seeding.
      if (seedInstance == null) {
        throw new IllegalStateException(ComposeActivity.class.getCanonicalName() + " must be set");
      }
      // The seeded activity is not carried into the implementation; the instance to fill in
      // arrives later through inject.
      return new ComposeActivitySubcomponentImpl(this);
    }
  }

  private final class ComposeActivitySubcomponentImpl implements ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent {
    private ComposeActivitySubcomponentImpl(ComposeActivitySubcomponentBuilder builder) {
    }

    /**
     * The BaseActivity field is set before the ComposeActivity fields, so superclass members are
     * filled first; each value comes from a fresh get() on the shared provider.
     */
    private ComposeActivity injectComposeActivity(ComposeActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      ComposeActivity_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
      ComposeActivity_MembersInjector.injectDatabase(instance, DaggerAppComponent.this.providesDatabaseProvider.get());
      return instance;
    }

    @Override
    public void inject(ComposeActivity arg0) {
      // Returns nothing to the caller; the activity passed in is changed in place.
      injectComposeActivity(arg0);
    }
  }

  // It follows the same seed-then-build rule as the compose builder: build throws
  // IllegalStateException if no activity was seeded.
  private final class EditProfileActivitySubcomponentBuilder extends ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.Builder {
    private EditProfileActivity seedInstance;

    @Override
    public void seedInstance(EditProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileActivitySubcomponentImpl(this);
    }
  }

  private final class EditProfileActivitySubcomponentImpl implements ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent {
    private EditProfileActivitySubcomponentImpl(EditProfileActivitySubcomponentBuilder builder) {
    }

    /**
     * Only two members are set here: the account manager from the base class and the view-model
     * factory. No API or database is injected, unlike the compose activity.
     */
    private EditProfileActivity injectEditProfileActivity(EditProfileActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      EditProfileActivity_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(EditProfileActivity arg0) {
      injectEditProfileActivity(arg0);
    }
  }

  // Unlike the other activity subcomponents, this one holds state: six providers of fragment
  // subcomponent builders, created once per subcomponent in initialize.
  private final class AccountListActivitySubcomponentImpl implements ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent {
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder> accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder> accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder> viewThreadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder> timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder> searchFragmentSubcomponentBuilderProvider;

    private AccountListActivitySubcomponentImpl(AccountListActivitySubcomponentBuilder builder) {

      // The providers must exist before inject runs, because the dispatcher map reads them when
      // the activity is injected.
      initialize(builder);
    }

    /**
     * It maps each of the six supported fragment classes to the provider that yields that
     * fragment's subcomponent builder; a fragment class not listed here has no entry to dispatch
     * to.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf() {
      // The size hint of 6 matches the six put calls. The raw casts are needed because a Provider
      // of a specific Builder type is not, by Java generics, a Provider of
      // AndroidInjector.Factory.
      return (Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>)((Map) MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(6).put(AccountListFragment.class, ((Provider) accountListFragmentSubcomponentBuilderProvider)).put(AccountMediaFragment.class, ((Provider) accountMediaFragmentSubcomponentBuilderProvider)).put(ViewThreadFragment.class, ((Provider) viewThreadFragmentSubcomponentBuilderProvider)).put(TimelineFragment.class, ((Provider) timelineFragmentSubcomponentBuilderProvider)).put(NotificationsFragment.class, ((Provider) notificationsFragmentSubcomponentBuilderProvider)).put(SearchFragment.class, ((Provider) searchFragmentSubcomponentBuilderProvider)).build());
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // A new DispatchingAndroidInjector and map are made on each call. The second, empty map adds
      // no further entries, so lookup depends on the class map alone.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountListActivitySubcomponentBuilder builder) {
      // Each get() returns a new builder, so every fragment injection runs with its own builder
      // and subcomponent and no seed state is shared between fragments.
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

    private AccountListActivity injectAccountListActivity(AccountListActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      // The activity receives a dispatcher built from this subcomponent's providers. Fragments it
      // injects through that dispatcher are therefore served by the nested subcomponents below.
      AccountListActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    @Override
    public void inject(AccountListActivity arg0) {
      injectAccountListActivity(arg0);
    }

    /**
     * It is nested in the activity subcomponent, so each instance belongs to one activity
     * subcomponent, yet it reads its dependencies from the outermost component.
     */
    private final class AccountListFragmentSubcomponentBuilder extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
      private AccountListFragment seedInstance;

      @Override
      public void seedInstance(AccountListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        // Seeding is checked here just as for the activity builders: an unseeded build throws
        // IllegalStateException naming AccountListFragment.
        if (seedInstance == null) {
          throw new IllegalStateException(AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }
    }

    private final class AccountListFragmentSubcomponentImpl implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {
      }

      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        // Only the API client is set; this fragment gets no account manager or event hub.
        AccountListFragment_MembersInjector.injectApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }

      @Override
      public void inject(AccountListFragment arg0) {
        injectAccountListFragment(arg0);
      }
    }

    private final class AccountMediaFragmentSubcomponentBuilder extends FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder {
      private AccountMediaFragment seedInstance;

      @Override
      public void seedInstance(AccountMediaFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AccountMediaFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountMediaFragmentSubcomponentImpl(this);
      }
    }

    private final class AccountMediaFragmentSubcomponentImpl implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {
      }

      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        // As with the account-list fragment, only the API client is set.
        AccountMediaFragment_MembersInjector.injectApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }

      @Override
      public void inject(AccountMediaFragment arg0) {
        injectAccountMediaFragment(arg0);
      }
    }

    private final class ViewThreadFragmentSubcomponentBuilder extends FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder {
      private ViewThreadFragment seedInstance;

      @Override
      public void seedInstance(ViewThreadFragment instance) {
        // A null fragment is rejected here with Preconditions.checkNotNull, before build is
        // reached.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ViewThreadFragment.class.getCanonicalName() + " must be set");
        }
        return new ViewThreadFragmentSubcomponentImpl(this);
      }
    }

    private final class ViewThreadFragmentSubcomponentImpl implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {
      }

      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        // The two SFragment calls come first and set base-class members; ViewThreadFragment then
        // gets its own API field, so the API provider's get() is called twice for one injection.
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        // getTimelineCases is called on the outer component during each injection, so the value is
        // obtained per injection rather than cached in this subcomponent.
        ViewThreadFragment_MembersInjector.injectTimelineCases(instance, DaggerAppComponent.this.getTimelineCases());
        ViewThreadFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(ViewThreadFragment arg0) {
        injectViewThreadFragment(arg0);
      }
    }

    private final class TimelineFragmentSubcomponentBuilder extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public void seedInstance(TimelineFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent build() {
        // Fails with TimelineFragment's canonical name if build runs before seedInstance.
        if (seedInstance == null) {
          throw new IllegalStateException(TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentSubcomponentImpl(this);
      }
    }

    private final class TimelineFragmentSubcomponentImpl implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      }

      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        // The same base-class step appears in every SFragment-based injection here: API client and
        // account manager first, then the fragment's own members.
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(instance, DaggerAppComponent.this.getTimelineCases());
        // The event hub is the last member set; no second API field is injected here, unlike the
        // thread fragment.
        TimelineFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(TimelineFragment arg0) {
        injectTimelineFragment(arg0);
      }
    }

    private final class NotificationsFragmentSubcomponentBuilder extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment seedInstance;

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent build(
          ) {
        // As with the other fragment builders, build throws if no fragment was seeded, and the
        // seeded fragment is not passed to the implementation.
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }
    }

    private final class NotificationsFragmentSubcomponentImpl implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(NotificationsFragmentSubcomponentBuilder builder) {
      }

      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        // The account manager is fetched once for the base-class member here and again below for
        // NotificationsFragment's own member, so the provider's get() runs twice.
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(instance, DaggerAppComponent.this.getTimelineCases());
        NotificationsFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        // Event hub injection is last, after the timeline cases and both account-manager members
        // have been set.
        NotificationsFragment_MembersInjector.injectEventHub(instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }

      @Override
      public void inject(NotificationsFragment arg0) {
        injectNotificationsFragment(arg0);
      }
    }

    private final class SearchFragmentSubcomponentBuilder extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public void seedInstance(SearchFragment instance) {
        // A null fragment is rejected here when it is seeded.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }
    }

    private final class SearchFragmentSubcomponentImpl implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
      }

      private SearchFragment injectSearchFragment(SearchFragment instance) {
        // The base-class API and account-manager members are set before the search fragment's
        // timeline cases, matching the order used by the other SFragment-based fragments.
        SFragment_MembersInjector.injectMastodonApi(instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        // The search fragment gets no event hub, unlike the timeline, notification and thread
        // fragments.
        SearchFragment_MembersInjector.injectTimelineCases(instance, DaggerAppComponent.this.getTimelineCases());
        return instance;
      }

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);
      }
    }
  }

  // It is static and holds only configuration: two modules that default when unset, plus the
  // required application instance.
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private TuskyApplication application;

    @Override
    public Builder application(TuskyApplication application) {
      // A null application is rejected at once, so build's later check only catches the case where
      // application() was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // The modules have no setters here, so both null checks always take the default-construction
      // branch.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        // The modules are filled in before this check runs, so a missing application still throws
        // here; the builder's module fields then stay set, and no component is built.
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      // The whole builder is passed on, so the component's constructor can read the modules and
      // the application from it.
      return new DaggerAppComponent(this);
    }
  }

  // It is created as an inner instance of the outer component, so the activity subcomponent it
  // builds shares that component's providers.
  private final class AccountListActivitySubcomponentBuilder extends ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.Builder {
    private AccountListActivity seedInstance;

    @Override
    public void seedInstance(AccountListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        // Throws if build runs before seedInstance. As elsewhere, the seeded activity is not
        // stored in the subcomponent; only the builder reference is handed on.
        throw new IllegalStateException(AccountListActivity.class.getCanonicalName() + " must be set");
      }
      return new AccountListActivitySubcomponentImpl(this);
    }
  }
}
