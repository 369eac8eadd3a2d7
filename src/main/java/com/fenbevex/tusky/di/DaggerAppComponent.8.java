/*
 * Wires dependencies into a modal timeline activity and the six fragment types it can host, using
 * the Dagger dependency injection library. A static Builder checks that the application is set,
 * fills in default modules and creates the component. For each activity, a
 * ModalTimelineActivitySubcomponentBuilder is seeded with that activity and built into a
 * ModalTimelineActivitySubcomponentImpl. That object's inject sets the activity's fields and gives
 * it a fragment injector whose map sends each fragment class to a provider of a fresh fragment
 * subcomponent builder. Every dependency comes from the three shared provider fields or from
 * getTimelineCases on the outer component.
 */
package com.fenbevex.tusky.di;
import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.ModalTimelineActivity;
import com.fenbevex.tusky.ModalTimelineActivity_MembersInjector;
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
 * Root component; the nested subcomponent classes are inner (non-static) classes so they can read
 * this object's provider fields directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by every inject method that sets an account manager; get() is called once per injected
   * field, so repeated injections each ask this provider again.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Source of the event hub for the timeline, thread and notifications fragments; the activity and
   * the account list, media and search fragments never read it.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Source of the API client; it is read by the activity and by all six fragment subcomponents, in
   * some cases twice for one instance.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Static so it can be created and used before any component instance exists.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private TuskyApplication application;

    @Override
    public AppComponent build() {
      // The two modules are optional inputs; when the caller sets none, build makes default
      // instances instead of failing.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Unlike the modules, the application has no default, so calling build without first calling
      // application throws IllegalStateException.
      if (application == null) {
        throw new IllegalStateException(
            TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }


    /**
     * Returns this so calls can be chained, e.g. builder.application(app).build(); a null argument
     * is rejected at once by checkNotNull rather than waiting until build.
     */
    @Override
    public Builder application(TuskyApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds one activity's injection graph; its six provider fields back the fragment map that lets
   * the activity inject its child fragments later.
   */
  private final class ModalTimelineActivitySubcomponentImpl
      implements ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent {
    /**
     * Each of these six providers is set once in initialize and never changes; the map built in
     * getMapOfClassOfAndProviderOfFactoryOf reads them, so initialize must run first.
     */
    private Provider<FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder>
        accountListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.Builder>
        accountMediaFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder>
        viewThreadFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder>
        timelineFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.Builder>
        notificationsFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder>
        searchFragmentSubcomponentBuilderProvider;

    /**
     * initialize runs inside the constructor so the provider fields are set before inject or the
     * map method can use them.
     */
    private ModalTimelineActivitySubcomponentImpl(ModalTimelineActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The unchecked warning is suppressed because each field's declared provider type is not the
     * map's value type, and Java generics give no direct conversion, so each value is passed
     * through a raw Provider cast.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The size hint 6 matches the six put calls below; a new map is built on every call rather
      // than cached.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(
              6)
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
     * The second argument is an empty map, so only the class-keyed map above supplies factories
     * for fragments.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Each anonymous provider builds a new fragment subcomponent builder on every get(), so two
     * fragments of the same class never share a builder or its seed instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ModalTimelineActivitySubcomponentBuilder builder) {
      // Provider for account list fragments; the builder it returns has no seed until seedInstance
      // is called on it.
      this.accountListFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_AccountListFragment
                  .AccountListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_AccountListFragment
                    .AccountListFragmentSubcomponent.Builder
                get() {
              return new AccountListFragmentSubcomponentBuilder();
            }
          };
      this.accountMediaFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_AccountMediaFragment
                  .AccountMediaFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_AccountMediaFragment
                    .AccountMediaFragmentSubcomponent.Builder
                get() {
              return new AccountMediaFragmentSubcomponentBuilder();
            }
          };
      this.viewThreadFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.Builder
                get() {
              return new ViewThreadFragmentSubcomponentBuilder();
            }
          };
      this.timelineFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder
                get() {
              return new TimelineFragmentSubcomponentBuilder();
            }
          };
      this.notificationsFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_NotificationsFragment
                  .NotificationsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_NotificationsFragment
                    .NotificationsFragmentSubcomponent.Builder
                get() {
              return new NotificationsFragmentSubcomponentBuilder();
            }
          };
      this.searchFragmentSubcomponentBuilderProvider =
          new javax.inject.Provider<
              FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder get() {
              return new SearchFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Entry point called with the activity; it forwards to the private method that does the field
     * assignments and discards its return value.
     */
    @Override
    public void inject(ModalTimelineActivity modalTimelineActivity) {
      injectModalTimelineActivity(modalTimelineActivity);
    }

    /**
     * Fields are set superclass first: the account manager from BaseActivity, then the API from
     * BottomSheetActivity, then the activity's own fragment injector.
     */
    private ModalTimelineActivity injectModalTimelineActivity(ModalTimelineActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(
          instance, providesApiProvider.get());
      // getDispatchingAndroidInjectorOfFragment builds a new injector and map on each call, so
      // each injected activity receives its own instance.
      ModalTimelineActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Holds the fragment to inject between seedInstance and build; the same pattern repeats for
     * the other five fragment builders below.
     */
    private final class AccountListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent
            .Builder {
      private AccountListFragment seedInstance;

      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        // Calling build before seedInstance fails here with IllegalStateException naming the
        // fragment class.
        if (seedInstance == null) {
          throw new IllegalStateException(AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountListFragment accountListFragment) {
        // A null fragment is rejected at once, so the check in build only catches the case where
        // seedInstance was never called.
        this.seedInstance = Preconditions.checkNotNull(accountListFragment);
      }
    }

    /**
     * The constructor reads nothing from the builder, so this object's only state is what it
     * reaches through the enclosing instances.
     */
    private final class AccountListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountListFragment accountListFragment) {
        injectAccountListFragment(accountListFragment);
      }

      /**
       * The account list fragment needs only the API client, fetched from the shared provider at
       * injection time.
       */
      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        AccountListFragment_MembersInjector.injectApi(
            instance, providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Same seeding and null checks as the account list builder, but for the media fragment.
     */
    private final class AccountMediaFragmentSubcomponentBuilder
        extends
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
      public void seedInstance(AccountMediaFragment accountMediaFragment) {
        this.seedInstance = Preconditions.checkNotNull(accountMediaFragment);
      }
    }

    /**
     * Like the account list subcomponent, it keeps no state of its own and takes its only
     * dependency from the outer provider.
     */
    private final class AccountMediaFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(
          AccountMediaFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(AccountMediaFragment accountMediaFragment) {
        injectAccountMediaFragment(accountMediaFragment);
      }

      /**
       * Sets the single API field on the media fragment and returns the same instance.
       */
      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        AccountMediaFragment_MembersInjector.injectApi(
            instance, providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Seeded with a thread fragment; build fails unless seedInstance was called first.
     */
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
      public void seedInstance(ViewThreadFragment viewThreadFragment) {
        this.seedInstance = Preconditions.checkNotNull(viewThreadFragment);
      }
    }

    /**
     * Subcomponent for the thread fragment; it sets the most fields of any subcomponent here, five
     * in all.
     */
    private final class ViewThreadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ViewThreadFragment viewThreadFragment) {
        injectViewThreadFragment(viewThreadFragment);
      }

      /**
       * SFragment's fields are set before ViewThreadFragment's; the API provider is asked twice,
       * once for the field SFragment declares and once for the one ViewThreadFragment declares.
       */
      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, providesAccountManagerProvider.get());
        // Timeline cases come from a method on the outer component, reached through
        // DaggerAppComponent.this, not from a provider field of this class.
        ViewThreadFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        ViewThreadFragment_MembersInjector.injectMastodonApi(
            instance, providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(
            instance, providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for timeline fragments, checked the same way as the others.
     */
    private final class TimelineFragmentSubcomponentBuilder
        extends FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimelineFragment timelineFragment) {
        this.seedInstance = Preconditions.checkNotNull(timelineFragment);
      }
    }

    /**
     * Subcomponent for timeline fragments; the builder passed in is not read.
     */
    private final class TimelineFragmentSubcomponentImpl
        implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(TimelineFragment timelineFragment) {
        injectTimelineFragment(timelineFragment);
      }

      /**
       * Sets the SFragment fields first, then the fragment's own timeline cases and event hub;
       * unlike the thread fragment it gets no second API field.
       */
      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, providesAccountManagerProvider.get());
        TimelineFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        TimelineFragment_MembersInjector.injectEventHub(
            instance, providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for notification fragments; a null seed or an unset one leads to an exception in
     * seedInstance or build.
     */
    private final class NotificationsFragmentSubcomponentBuilder
        extends FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent
            .Builder {
      private NotificationsFragment seedInstance;

      @Override
      public FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment notificationsFragment) {
        this.seedInstance = Preconditions.checkNotNull(notificationsFragment);
      }
    }

    /**
     * Subcomponent for notification fragments; it holds no fields of its own.
     */
    private final class NotificationsFragmentSubcomponentImpl
        implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(
          NotificationsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NotificationsFragment notificationsFragment) {
        injectNotificationsFragment(notificationsFragment);
      }

      /**
       * The account manager provider is asked twice here: once for SFragment's field and once for
       * the field NotificationsFragment declares itself.
       */
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        NotificationsFragment_MembersInjector.injectAccountManager(
            instance, providesAccountManagerProvider.get());
        // The event hub is set last, after the account manager fields.
        NotificationsFragment_MembersInjector.injectEventHub(
            instance, providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Builder for search fragments, following the same seed-then-build rule.
     */
    private final class SearchFragmentSubcomponentBuilder
        extends FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.Builder {
      private SearchFragment seedInstance;

      @Override
      public FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(SearchFragment.class.getCanonicalName() + " must be set");
        }
        return new SearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchFragment searchFragment) {
        this.seedInstance = Preconditions.checkNotNull(searchFragment);
      }
    }

    /**
     * Subcomponent for search fragments; its constructor ignores the builder it receives.
     */
    private final class SearchFragmentSubcomponentImpl
        implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SearchFragment searchFragment) {
        injectSearchFragment(searchFragment);
      }

      /**
       * Sets the SFragment fields and timeline cases only; the search fragment gets no event hub.
       */
      private SearchFragment injectSearchFragment(SearchFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, providesAccountManagerProvider.get());
        SearchFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        return instance;
      }
    }
  }

  /**
   * Belongs to the outer component rather than to an activity subcomponent, so a new one can be
   * made for each activity; build returns a new subcomponent each time.
   */
  private final class ModalTimelineActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent
          .Builder {
    private ModalTimelineActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent
        build() {
      // An activity must be supplied through seedInstance before build, or this throws
      // IllegalStateException naming the activity class.
      if (seedInstance == null) {
        throw new IllegalStateException(ModalTimelineActivity.class.getCanonicalName() + " must be set");
      }
      return new ModalTimelineActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ModalTimelineActivity modalTimelineActivity) {
      // Null activities are rejected here through checkNotNull, so a stored seed is never null.
      this.seedInstance = Preconditions.checkNotNull(modalTimelineActivity);
    }
  }
}
