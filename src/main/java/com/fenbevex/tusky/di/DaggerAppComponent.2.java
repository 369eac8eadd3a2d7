/*
 * Builds the application's dependency graph. The graph turns a Builder's application instance and
 * modules into providers for the account manager, HTTP client, Gson, Retrofit, Mastodon API, event
 * hub, view-model factory and database. It also creates one builder provider for each
 * per-activity, per-service and per-receiver subcomponent. initialize must run before any provider
 * is read, because each provider takes the providers it depends on at the moment it is created.
 * Providers wrapped in DoubleCheck create their value on the first get() and hand back that same
 * object afterwards. So a receiver, the application and Retrofit share one AccountManager and one
 * OkHttpClient.
 */
package com.fenbevex.tusky.di;
import android.arch.lifecycle.ViewModel;
import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.TuskyApplication_MembersInjector;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver_MembersInjector;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver_MembersInjector;
import com.fenbevex.tusky.viewmodel.AccountViewModel;
import com.fenbevex.tusky.viewmodel.AccountViewModel_Factory;
import com.fenbevex.tusky.viewmodel.EditProfileViewModel;
import com.fenbevex.tusky.viewmodel.EditProfileViewModel_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept from the Builder once initialize has finished wiring the providers that take it as an
   * argument.
   */
  private AppModule appModule;

  private TuskyApplication application;

  /**
   * Wraps the already-built application object, so every get() returns that same instance and
   * never constructs a new one.
   */
  private Provider<TuskyApplication> applicationProvider;

  /**
   * Memoized in initialize, so every view model created through the factories below talks to the
   * same MastodonApi built on the shared Retrofit.
   */
  private Provider<MastodonApi> providesApiProvider;

  private Provider<EventHub> providesEventHubProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a fresh AccountViewModel from the shared API
   * and event hub.
   */
  private AccountViewModel_Factory accountViewModelProvider;

  private EditProfileViewModel_Factory editProfileViewModelProvider;

  /**
   * Holds providers rather than view models, so looking up a class in this map creates nothing
   * until that provider's get() is called.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<AppDatabase> providesDatabaseProvider;

  private AppModule_ProvidesApplicationFactory providesApplicationProvider;

  private AppModule_ProvidesContextFactory providesContextProvider;

  private Provider<OkHttpClient> providesHttpClientProvider;

  private Provider<AccountManager> providesAccountManagerProvider;

  private NetworkModule_ProvidesSpannedTypeAdapterFactory providesSpannedTypeAdapterProvider;

  /**
   * A map provider whose get() calls each entry's provider and returns the resulting deserializers
   * keyed by the type they handle.
   */
  private Provider<Map<Class<?>, JsonDeserializer<?>>> mapOfClassOfAndJsonDeserializerOfProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<Converter.Factory> providesConverterFactoryProvider;

  /**
   * Collects the single converter factory into a set so Retrofit creation receives its converters
   * as one collection.
   */
  private Provider<Set<Converter.Factory>> setOfFactoryProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  /**
   * The subcomponent builder providers below are assigned in initialize; each get() hands out a
   * new builder, so one injection's seed never leaks into another's.
   */
  private Provider<ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.Builder>
      aboutActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.Builder>
      accountActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.Builder>
      accountListActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>
      baseActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.Builder>
      composeActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.Builder>
      editProfileActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.Builder>
      favouritesActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.Builder>
      licenseActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.Builder>
      listsActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent.Builder>
      modalTimelineActivitySubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.Builder>
      notificationClearBroadcastReceiverSubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent.Builder>
      preferencesActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.Builder>
      reportActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent.Builder>
      savedTootActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.Builder>
      searchActivitySubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent.Builder>
      sendStatusBroadcastReceiverSubcomponentBuilderProvider;

  private Provider<ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.Builder>
      sendTootServiceSubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.Builder>
      viewMediaActivitySubcomponentBuilderProvider;

  /**
   * Unchecked suppression covers the raw Provider casts used when storing the typed view-model
   * factories in a map of Provider<ViewModel>.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous provider returns a brand-new subcomponent builder per call instead of caching
    // one, because a builder holds the instance being injected and must not be reused.
    this.baseActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder get() {
            return new BaseActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.accountActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.Builder get() {
            return new AccountActivitySubcomponentBuilder();
          }
        };
    this.listsActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.Builder get() {
            return new ListsActivitySubcomponentBuilder();
          }
        };
    this.composeActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.Builder get() {
            return new ComposeActivitySubcomponentBuilder();
          }
        };
    this.editProfileActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.Builder get() {
            return new EditProfileActivitySubcomponentBuilder();
          }
        };
    this.accountListActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.Builder get() {
            return new AccountListActivitySubcomponentBuilder();
          }
        };
    this.modalTimelineActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent.Builder get() {
            return new ModalTimelineActivitySubcomponentBuilder();
          }
        };
    this.viewTagActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent.Builder get() {
            return new ViewTagActivitySubcomponentBuilder();
          }
        };
    this.viewThreadActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent.Builder get() {
            return new ViewThreadActivitySubcomponentBuilder();
          }
        };
    this.favouritesActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.Builder get() {
            return new FavouritesActivitySubcomponentBuilder();
          }
        };
    this.searchActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.Builder get() {
            return new SearchActivitySubcomponentBuilder();
          }
        };
    this.aboutActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.Builder get() {
            return new AboutActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.reportActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.Builder get() {
            return new ReportActivitySubcomponentBuilder();
          }
        };
    this.savedTootActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent.Builder get() {
            return new SavedTootActivitySubcomponentBuilder();
          }
        };
    this.preferencesActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent.Builder get() {
            return new PreferencesActivitySubcomponentBuilder();
          }
        };
    this.viewMediaActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.Builder get() {
            return new ViewMediaActivitySubcomponentBuilder();
          }
        };
    this.licenseActivitySubcomponentBuilderProvider =
        new Provider<ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.Builder>() {
          @Override
          public ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.Builder get() {
            return new LicenseActivitySubcomponentBuilder();
          }
        };
    // Services and broadcast receivers get the same per-call builder pattern as activities.
    this.sendTootServiceSubcomponentBuilderProvider =
        new Provider<ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.Builder>() {
          @Override
          public ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.Builder get() {
            return new SendTootServiceSubcomponentBuilder();
          }
        };
    this.sendStatusBroadcastReceiverSubcomponentBuilderProvider =
        new Provider<BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent.Builder>() {
          @Override
          public BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent.Builder get() {
            return new SendStatusBroadcastReceiverSubcomponentBuilder();
          }
        };
    this.notificationClearBroadcastReceiverSubcomponentBuilderProvider =
        new Provider<BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.Builder>() {
          @Override
          public BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.Builder get() {
            return new NotificationClearBroadcastReceiverSubcomponentBuilder();
          }
        };
    // From here on, order matters: every factory captures the current field values of its
    // dependencies, so a dependency assigned later would be passed in as null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Memoized, so the account manager reached here, by the HTTP client and by both broadcast
    // receivers is one shared object.
    this.providesAccountManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidesAccountManagerFactory.create(
                builder.appModule, applicationProvider));
    // Unscoped: each get() asks the app module again, passing in the wrapped application instance.
    this.providesApplicationProvider =
        AppModule_ProvidesApplicationFactory.create(builder.appModule, applicationProvider);
    // Built on top of the application provider above, which is why that one has to be assigned
    // first.
    this.providesContextProvider =
        AppModule_ProvidesContextFactory.create(
            builder.appModule, providesApplicationProvider);
    // Needs the account manager and the context, both assigned just above. The DoubleCheck makes
    // the client a single instance shared by Retrofit and the application.
    this.providesHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesHttpClientFactory.create(
                builder.networkModule, providesAccountManagerProvider, providesContextProvider));
    this.providesSpannedTypeAdapterProvider =
        NetworkModule_ProvidesSpannedTypeAdapterFactory.create(builder.networkModule);
    // Size hint 1 matches the single entry. Gson will get a map from Spanned.class to the
    // deserializer that the network module supplies.
    this.mapOfClassOfAndJsonDeserializerOfProvider =
        MapFactory.<Class<?>, JsonDeserializer<?>>builder(1)
            .put(Spanned.class, providesSpannedTypeAdapterProvider)
            .build();
    // Gson is memoized, so the deserializer map's get() runs only once, on the first request for
    // Gson.
    this.providesGsonProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesGsonFactory.create(
                builder.networkModule, mapOfClassOfAndJsonDeserializerOfProvider));
    this.providesConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesConverterFactoryFactory.create(
                builder.networkModule, providesGsonProvider));
    // Arguments 1 and 0 mean one individual provider and no collection providers contribute to the
    // set, matching the one addProvider call.
    this.setOfFactoryProvider =
        SetFactory.<Converter.Factory>builder(1, 0).addProvider(providesConverterFactoryProvider).build();
    // Takes the shared HTTP client and the converter set. A first get() on the API provider
    // triggers this chain: Retrofit, then the client and the account manager, then Gson via the
    // converter factory.
    this.providesRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRetrofitFactory.create(
                builder.networkModule, providesHttpClientProvider, setOfFactoryProvider));
    // The API depends only on Retrofit, so it has to be assigned after the Retrofit provider.
    this.providesApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesApiFactory.create(builder.networkModule, providesRetrofitProvider));
    // Copied after the network chain because none of the providers built so far read these fields.
    this.appModule = builder.appModule;
    this.application = builder.application;
    // One event hub is created lazily and shared by every view model made from the factories
    // below.
    this.providesEventHubProvider =
        DoubleCheck.provider(AppModule_ProvidesEventHubFactory.create(builder.appModule));
    // Both view-model factories receive the memoized API and event hub providers, so separate view
    // models still share those two singletons.
    this.accountViewModelProvider =
        AccountViewModel_Factory.create(providesApiProvider, providesEventHubProvider);
    this.editProfileViewModelProvider =
        EditProfileViewModel_Factory.create(providesApiProvider, providesEventHubProvider);
    // Size hint 2 matches the two entries. The raw casts let the typed factories serve as
    // Provider<ViewModel> values in the map.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
            .put(AccountViewModel.class, (Provider) accountViewModelProvider)
            .put(EditProfileViewModel.class, (Provider) editProfileViewModelProvider)
            .build();
    // The view-model factory is itself memoized. Asking it for a view model only picks a provider
    // from the map; that provider builds the instance.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Placed last since nothing else wired here depends on it. It is memoized, so the application
    // gets a single database object.
    this.providesDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDatabaseFactory.create(builder.appModule, applicationProvider));
  }

  @Override
  public void inject(TuskyApplication pApplication) {
    injectTuskyApplication(pApplication);
  }

  /**
   * Sets the dispatching injectors, the job creator and the HTTP client on the given instance and
   * then returns it. The client comes from the memoized provider, so it is the same one Retrofit
   * uses.
   */
  private TuskyApplication injectTuskyApplication(TuskyApplication instance) {
    TuskyApplication_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    TuskyApplication_MembersInjector.injectDispatchingServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    TuskyApplication_MembersInjector.injectDispatchingBroadcastReceiverInjector(
        instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    TuskyApplication_MembersInjector.injectNotificationPullJobCreator(
        instance, getNotificationPullJobCreator());
    // Calling get() here may be the first request for the client, in which case the account
    // manager is created along with it.
    TuskyApplication_MembersInjector.injectOkHttpClient(
        instance, providesHttpClientProvider.get());
    return instance;
  }

  /**
   * Injects the send-status receiver. As an inner class it reads the parent's providers directly
   * and keeps no state of its own.
   */
  private final class SendStatusBroadcastReceiverSubcomponentImpl
      implements BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent {
    /**
     * The builder is accepted but nothing is read from it, since the only dependency comes from
     * the enclosing component.
     */
    private SendStatusBroadcastReceiverSubcomponentImpl(SendStatusBroadcastReceiverSubcomponentBuilder builder) {

    }

    @Override
    public void inject(SendStatusBroadcastReceiver arg0) {
      injectSendStatusBroadcastReceiver(arg0);
    }

    /**
     * Hands the receiver the parent's memoized account manager, which is the same instance the
     * HTTP client was built with.
     */
    private SendStatusBroadcastReceiver injectSendStatusBroadcastReceiver(SendStatusBroadcastReceiver instance) {
      SendStatusBroadcastReceiver_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the send-status receiver subcomponent: no fields of its own, and its only
   * dependency is drawn from the parent.
   */
  private final class NotificationClearBroadcastReceiverSubcomponentImpl
      implements BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent {
    private NotificationClearBroadcastReceiverSubcomponentImpl(NotificationClearBroadcastReceiverSubcomponentBuilder builder) {

    }

    @Override
    public void inject(NotificationClearBroadcastReceiver arg0) {
      injectNotificationClearBroadcastReceiver(arg0);
    }

    /**
     * Sets the shared account manager on the receiver. The receiver is returned so the call can be
     * chained, although inject ignores the result.
     */
    private NotificationClearBroadcastReceiver injectNotificationClearBroadcastReceiver(NotificationClearBroadcastReceiver instance) {
      NotificationClearBroadcastReceiver_MembersInjector.injectAccountManager(instance, providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the receiver that a subcomponent is being built for. A new builder comes from the
   * provider in initialize on each request.
   */
  private final class NotificationClearBroadcastReceiverSubcomponentBuilder
      extends BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.Builder {
    /**
     * Stays null until seedInstance is called; build checks it to enforce that call order.
     */
    private NotificationClearBroadcastReceiver seedInstance;

    @Override
    public BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent build() {
      // Calling build before seedInstance fails fast with an IllegalStateException whose message
      // names the receiver class followed by "must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationClearBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationClearBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationClearBroadcastReceiver arg0) {
      // Dagger's checkNotNull rejects a null receiver at once, so the null check in build can only
      // trip when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }
}
