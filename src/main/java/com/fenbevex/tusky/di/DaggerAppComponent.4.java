/*
 * Builds an application-wide dependency graph and injects a search activity and the fragments it
 * hosts. The builder fills in default modules, insists on the application instance, and then
 * creates the component. Providers for the API client, account manager and event hub are held on
 * the outer component. The nested, non-static classes reach those providers through
 * DaggerAppComponent.this. The search activity's subcomponent gives the activity a dispatching
 * injector that maps six fragment classes to builder providers. Each fragment builder is seeded
 * with one fragment and built, and its subcomponent then writes the shared dependencies into that
 * fragment's fields.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.SearchActivity;
import com.fenbevex.tusky.SearchActivity_MembersInjector;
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
 * Root component. Every subcomponent below is an inner class, so it reads the three provider
 * fields of the instance that created it rather than holding its own copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by the activity injector and by every fragment injector. Each injected field triggers its
   * own get() call.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Feeds both the activity's account manager field and the fragments' account manager fields.
   * NotificationsFragment calls get() on it twice in one injection.
   */
  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Only the thread, timeline and notifications fragments receive an event hub; the search and
   * account fragments do not.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Collects what build() needs. Calls may come in any order, but application(...) must happen
   * before build().
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private TuskyApplication application;

    /**
     * Missing modules are replaced by fresh default instances, so callers need not supply them. A
     * missing application cannot be defaulted, so build() throws IllegalStateException with a
     * message like "<canonical name of TuskyApplication> must be set".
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
        throw new IllegalStateException(
            TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull rejects null at once with a NullPointerException, so a null never
     * reaches build(). Returning the builder lets calls be chained.
     */
    @Override
    public Builder application(TuskyApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Injects one SearchActivity and acts as the parent of the six fragment subcomponents. Those are
   * inner classes, so they can reach both this object and the root component.
   */
  private final class SearchActivitySubcomponentImpl
      implements ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent {
    /**
     * Each of the six provider fields below is assigned only in initialize() and is read by
     * getMapOfClassOfAndProviderOfFactoryOf().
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
     * initialize must run here, before any inject call. If it did not, the fragment map would be
     * built from null providers.
     */
    private SearchActivitySubcomponentImpl(SearchActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The raw (Provider) casts drop each provider's specific builder type so it fits the map's
     * value type; the unchecked warning this causes is suppressed. newMapBuilder(6) is sized for
     * exactly six entries. The map is rebuilt on every call, so each injected activity gets its
     * own map.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(6)
          .put(AccountListFragment.class, (Provider) accountListFragmentSubcomponentBuilderProvider)
          .put(
              AccountMediaFragment.class,
              (Provider) accountMediaFragmentSubcomponentBuilderProvider)
          .put(ViewThreadFragment.class, (Provider) viewThreadFragmentSubcomponentBuilderProvider)
          .put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentBuilderProvider)
          .put(
              NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentBuilderProvider)
          .put(SearchFragment.class, (Provider) searchFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Each call makes a new DispatchingAndroidInjector over a fresh class-keyed map. The second,
     * empty map means only fragment classes act as keys. A fragment whose class is not one of the
     * six keys has no entry to dispatch to.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Each anonymous provider returns a brand-new builder on every get(). Builders are therefore
     * never shared between fragments: a builder's seed belongs to one fragment only.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SearchActivitySubcomponentBuilder builder) {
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

    @Override
    public void inject(SearchActivity arg0) {
      injectSearchActivity(arg0);
    }

    /**
     * Fields declared on the BaseActivity and BottomSheetActivity supertypes are written first,
     * then the activity's own fragment injector. The account manager and API client come from the
     * root component's providers. The fragment injector is created fresh for this call.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      SearchActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Holds the fragment passed to seedInstance. The fragment is checked in build() but is not
     * carried into the subcomponent, whose constructor ignores the builder.
     */
    private final class AccountListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.Builder {
      private AccountListFragment seedInstance;

      /**
       * seedInstance must be called before build(). Otherwise build() throws IllegalStateException
       * naming AccountListFragment.
       */
      @Override
      public FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AccountListFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AccountListFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Stateless: every inject call pulls the API client from the root component at that moment.
     */
    private final class AccountListFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent {
      private AccountListFragmentSubcomponentImpl(AccountListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AccountListFragment arg0) {
        injectAccountListFragment(arg0);
      }

      /**
       * Only the API client is written. This fragment gets no account manager, timeline cases or
       * event hub.
       */
      private AccountListFragment injectAccountListFragment(AccountListFragment instance) {
        AccountListFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    /**
     * Follows the same seed-then-build rule as the account list builder: a missing seed makes
     * build() throw.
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
      public void seedInstance(AccountMediaFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    /**
     * Like the account list subcomponent, it writes only the API client, fetched from the root
     * provider on each inject.
     */
    private final class AccountMediaFragmentSubcomponentImpl
        implements FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent {
      private AccountMediaFragmentSubcomponentImpl(AccountMediaFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(AccountMediaFragment arg0) {
        injectAccountMediaFragment(arg0);
      }

      private AccountMediaFragment injectAccountMediaFragment(AccountMediaFragment instance) {
        AccountMediaFragment_MembersInjector.injectApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        return instance;
      }
    }

    /**
     * seedInstance must precede build(); the seeded fragment is only checked for presence, never
     * stored in the subcomponent.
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
      public void seedInstance(ViewThreadFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    private final class ViewThreadFragmentSubcomponentImpl
        implements FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent {
      private ViewThreadFragmentSubcomponentImpl(ViewThreadFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ViewThreadFragment arg0) {
        injectViewThreadFragment(arg0);
      }

      /**
       * Writes the SFragment supertype fields first, then ViewThreadFragment's own fields. The API
       * client is fetched twice, once for the supertype's field and once for the subclass's field.
       * getTimelineCases() is asked for a value on each injection.
       */
      private ViewThreadFragment injectViewThreadFragment(ViewThreadFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        ViewThreadFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        ViewThreadFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        ViewThreadFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * Rejects build() until a timeline fragment has been seeded; a null seed is refused earlier by
     * checkNotNull in seedInstance.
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
      public void seedInstance(TimelineFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    private final class TimelineFragmentSubcomponentImpl
        implements FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent {
      private TimelineFragmentSubcomponentImpl(TimelineFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(TimelineFragment arg0) {
        injectTimelineFragment(arg0);
      }

      /**
       * Sets the SFragment supertype fields (API client, account manager) first, then the timeline
       * cases and the event hub declared on TimelineFragment.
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
     * Same seed-then-build contract as the other fragment builders: build() throws when
     * seedInstance was never called.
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
      public void seedInstance(NotificationsFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    private final class NotificationsFragmentSubcomponentImpl
        implements FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(
          NotificationsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(NotificationsFragment arg0) {
        injectNotificationsFragment(arg0);
      }

      /**
       * Both SFragment and NotificationsFragment declare an account manager field, so the provider
       * is asked twice. Timeline cases and the event hub complete the fragment's dependencies.
       */
      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        SFragment_MembersInjector.injectMastodonApi(
            instance, DaggerAppComponent.this.providesApiProvider.get());
        SFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectTimelineCases(
            instance, DaggerAppComponent.this.getTimelineCases());
        NotificationsFragment_MembersInjector.injectAccountManager(
            instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
        NotificationsFragment_MembersInjector.injectEventHub(
            instance, DaggerAppComponent.this.providesEventHubProvider.get());
        return instance;
      }
    }

    /**
     * build() fails with IllegalStateException unless a SearchFragment was seeded first.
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
      public void seedInstance(SearchFragment arg0) {
        this.seedInstance = Preconditions.checkNotNull(arg0);
      }
    }

    private final class SearchFragmentSubcomponentImpl
        implements FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent {
      private SearchFragmentSubcomponentImpl(SearchFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SearchFragment arg0) {
        injectSearchFragment(arg0);
      }

      /**
       * Writes only the SFragment supertype fields and the timeline cases. Unlike the timeline,
       * thread and notifications fragments, no event hub is written here.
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
   * Builder for the activity-level subcomponent. The activity must be seeded before build(), which
   * otherwise throws IllegalStateException naming SearchActivity. The seed itself is not passed
   * on: the subcomponent's constructor uses the builder only to run initialize.
   */
  private final class SearchActivitySubcomponentBuilder
      extends ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }
}
