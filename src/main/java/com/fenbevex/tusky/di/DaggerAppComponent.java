/*
 * Wires the app's object graph so screens, one service and two broadcast receivers can be given
 * their dependencies. A builder takes the application object, supplies default network and app
 * modules, and passes itself to the component's constructor. The component keeps providers for
 * shared objects such as the JSON parser, HTTP client, Retrofit, the Mastodon API, the account
 * manager, the database, the event hub and view-model factories. It also keeps one
 * subcomponent-builder provider per injectable Android class. Lookup maps built from those
 * providers feed one dispatching injector each for activities, services and receivers. Small
 * helper methods build the application, context, notification job creator and timeline cases on
 * demand from the module and providers.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.AccountListActivity;
import com.fenbevex.tusky.BaseActivity;
import com.fenbevex.tusky.ComposeActivity;
import com.fenbevex.tusky.EditProfileActivity;
import com.fenbevex.tusky.FavouritesActivity;
import com.fenbevex.tusky.LicenseActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.ModalTimelineActivity;
import com.fenbevex.tusky.NotificationPullJobCreator;
import com.fenbevex.tusky.NotificationPullJobCreator_Factory;
import com.fenbevex.tusky.PreferencesActivity;
import com.fenbevex.tusky.ReportActivity;
import com.fenbevex.tusky.SavedTootActivity;
import com.fenbevex.tusky.SearchActivity;
import com.fenbevex.tusky.SplashActivity;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.network.TimelineCases;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;
import com.fenbevex.tusky.service.SendTootService;
import com.fenbevex.tusky.viewmodel.AccountViewModel_Factory;
import com.fenbevex.tusky.viewmodel.EditProfileViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The unchecked warnings come from the raw Provider casts in the map-building methods below, which
 * put specifically typed subcomponent-builder providers into maps of AndroidInjector.Factory
 * providers.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Collects the inputs for one component: the application is required, while either module left
   * unset is replaced by a fresh instance when build runs.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private AppModule appModule;

    private TuskyApplication application;

    @Override
    public AppComponent build() {
      // A missing module is not an error: it falls back to a new instance built with its
      // no-argument constructor, and the same holds for appModule just below.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The application has no default, so calling build before application(...) fails here with
      // the message "<canonical class name> must be set" instead of producing a component without
      // it.
      if (application == null) {
        throw new IllegalStateException(TuskyApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(TuskyApplication application) {
      // A null application throws NullPointerException at once rather than waiting for build;
      // returning this lets calls chain as builder().application(app).build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  private Provider<Gson> providesGsonProvider;

  private Provider<Converter.Factory> providesConverterFactoryProvider;

  private Provider<Set<Converter.Factory>> setOfFactoryProvider;

  /**
   * Held as its concrete factory class rather than as a Provider interface, unlike the
   * neighbouring network providers.
   */
  private NetworkModule_ProvidesSpannedTypeAdapterFactory
      providesSpannedTypeAdapterProvider;

  private Provider<OkHttpClient> providesHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<MastodonApi> providesApiProvider;

  private AccountViewModel_Factory accountViewModelProvider;

  /**
   * The same module instance that getApplication and getTimelineCases pass into their static proxy
   * calls.
   */
  private AppModule appModule;

  private Provider<Map<Class<?>, JsonDeserializer<?>>> mapOfClassOfAndJsonDeserializerOfProvider;

  private EditProfileViewModel_Factory editProfileViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<TuskyApplication> applicationProvider;

  private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * The application object the builder received; getApplication reads it on every call instead of
   * going through a provider.
   */
  private TuskyApplication application;

  private Provider<AppDatabase> providesDatabaseProvider;

  private AppModule_ProvidesApplicationFactory providesApplicationProvider;

  private AppModule_ProvidesContextFactory providesContextProvider;

  private Provider<EventHub> providesEventHubProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Each subcomponent-builder field from here down becomes a value in one of the three class-keyed
   * maps below, so adding an injectable activity, service or receiver needs a field here and a
   * matching put there.
   */
  private Provider<ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.Builder>
      baseActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.Builder>
      accountActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.Builder>
      listsActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.Builder>
      composeActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.Builder>
      editProfileActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.Builder>
      accountListActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent.Builder>
      modalTimelineActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent.Builder>
      viewTagActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent.Builder>
      viewThreadActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.Builder>
      favouritesActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.Builder>
      searchActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.Builder>
      aboutActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder>
      splashActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.Builder>
      reportActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent.Builder>
      savedTootActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent.Builder>
      preferencesActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.Builder>
      viewMediaActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.Builder>
      licenseActivitySubcomponentBuilderProvider;

  private Provider<ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.Builder>
      sendTootServiceSubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent.Builder>
      sendStatusBroadcastReceiverSubcomponentBuilderProvider;

  private Provider<BroadcastReceiverModule_ContributeNotificationClearBroadcastReceiver.NotificationClearBroadcastReceiverSubcomponent.Builder>
      notificationClearBroadcastReceiverSubcomponentBuilderProvider;

  /**
   * Construction happens only through Builder.build, which has already checked the application and
   * filled both modules. Every helper below assumes the provider fields are set once initialize
   * returns, so it must run before any other method here.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Public entry point; callers must chain application(...) before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }


  /**
   * Builds a fresh map on each call, keyed by activity class, that the dispatching injector uses
   * to find the subcomponent builder for an activity's exact class. The capacity of 20 matches the
   * 20 puts below, so a new entry should raise it too.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(
            20)
        .put(BaseActivity.class, (Provider) baseActivitySubcomponentBuilderProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(AccountActivity.class, (Provider) accountActivitySubcomponentBuilderProvider)
        .put(ListsActivity.class, (Provider) listsActivitySubcomponentBuilderProvider)
        .put(ComposeActivity.class, (Provider) composeActivitySubcomponentBuilderProvider)
        .put(EditProfileActivity.class, (Provider) editProfileActivitySubcomponentBuilderProvider)
        .put(AccountListActivity.class, (Provider) accountListActivitySubcomponentBuilderProvider)
        .put(ModalTimelineActivity.class, (Provider) modalTimelineActivitySubcomponentBuilderProvider)
        .put(ViewTagActivity.class, (Provider) viewTagActivitySubcomponentBuilderProvider)
        .put(ViewThreadActivity.class, (Provider) viewThreadActivitySubcomponentBuilderProvider)
        .put(FavouritesActivity.class, (Provider) favouritesActivitySubcomponentBuilderProvider)
        .put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(ReportActivity.class, (Provider) reportActivitySubcomponentBuilderProvider)
        .put(SavedTootActivity.class, (Provider) savedTootActivitySubcomponentBuilderProvider)
        .put(PreferencesActivity.class, (Provider) preferencesActivitySubcomponentBuilderProvider)
        .put(ViewMediaActivity.class, (Provider) viewMediaActivitySubcomponentBuilderProvider)
        .put(LicenseActivity.class, (Provider) licenseActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Pairs the activity map with an empty second map, so only the 20 classes listed above can be
   * injected. Because the map method runs on each call, every call returns a new injector over a
   * new map.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Only SendTootService is registered, so an immutable single-entry map is enough here.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    return Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>singletonMap(
        SendTootService.class, (Provider) sendTootServiceSubcomponentBuilderProvider);
  }

  /**
   * Service counterpart of the activity injector, again with an empty second map, so only
   * SendTootService is covered.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2(), Collections.emptyMap());
  }

  /**
   * Sized for its two entries. A receiver class not listed here has no subcomponent to dispatch
   * to.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
      getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>newMapBuilder(
            2)
        .put(SendStatusBroadcastReceiver.class, (Provider) sendStatusBroadcastReceiverSubcomponentBuilderProvider)
        .put(NotificationClearBroadcastReceiver.class, (Provider) notificationClearBroadcastReceiverSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Receiver counterpart of the other two injectors, built from the two-entry map above and an
   * empty second map.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf3(), Collections.emptyMap());
  }

  /**
   * Not cached: each call passes the stored module and application through the module's static
   * proxy again.
   */
  private Application getApplication() {
    return AppModule_ProvidesApplicationFactory.proxyProvidesApplication(appModule, application);
  }

  /**
   * Derives the Context from getApplication, so it goes through the same module both times on
   * every call.
   */
  private Context getContext() {
    return AppModule_ProvidesContextFactory.proxyProvidesContext(appModule, getApplication());
  }

  /**
   * Creates a new job creator on each call from the API provider, a context and the
   * account-manager provider. It reads those providers at call time, so it only works after
   * initialize has set them.
   */
  private NotificationPullJobCreator getNotificationPullJobCreator() {
    return NotificationPullJobCreator_Factory.newNotificationPullJobCreator(
        providesApiProvider.get(),
        getContext(),
        providesAccountManagerProvider.get());
  }

  /**
   * Creates timeline cases through the app module on each call, combining the API with the event
   * hub taken from their providers at that moment.
   */
  private TimelineCases getTimelineCases() {
    return AppModule_ProvidesTimelineUseCasesFactory.proxyProvidesTimelineUseCases(
        appModule, providesApiProvider.get(),
        providesEventHubProvider.get());
  }

}
