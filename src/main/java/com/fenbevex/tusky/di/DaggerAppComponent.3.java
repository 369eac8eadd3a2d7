/*
 * Injects dependencies into the app's broadcast receiver, service and activities. Each is handled
 * by a pair of nested classes: a builder that must receive the target through seedInstance before
 * build() succeeds, and a subcomponent whose inject method writes dependencies into that target's
 * fields. The subcomponents are inner (non-static) classes, so they all read the same four
 * provider fields of the enclosing component instead of holding providers of their own. Each field
 * is filled by calling get() on the matching provider at the moment inject runs, so what a target
 * receives depends on those providers' bindings.
 */
package com.fenbevex.tusky.di;
import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.BaseActivity_MembersInjector;
import com.fenbevex.tusky.BottomSheetActivity_MembersInjector;
import com.fenbevex.tusky.LicenseActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.LoginActivity_MembersInjector;
import com.fenbevex.tusky.PreferencesActivity;
import com.fenbevex.tusky.ReportActivity;
import com.fenbevex.tusky.ReportActivity_MembersInjector;
import com.fenbevex.tusky.SavedTootActivity;
import com.fenbevex.tusky.SavedTootActivity_MembersInjector;
import com.fenbevex.tusky.SplashActivity;
import com.fenbevex.tusky.SplashActivity_MembersInjector;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.network.MastodonApi;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver;
import com.fenbevex.tusky.receiver.SendStatusBroadcastReceiver_MembersInjector;
import com.fenbevex.tusky.service.SendTootService;
import com.fenbevex.tusky.service.SendTootService_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the provider fields shared across the component and the nested subcomponent
 * implementations and builders for broadcast receivers, services and activities,
 * which inject their dependencies from those providers.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read by all ten injectors below, since every target gets an AccountManager, whether through
     * its own MembersInjector or through BaseActivity's.
     */
    private Provider<AccountManager> providesAccountManagerProvider;

  /**
   * Read only by the SendTootService, ReportActivity, LoginActivity and AboutActivity injectors.
   */
  private Provider<MastodonApi> providesApiProvider;

  /**
   * Read only by the SendTootService and SavedTootActivity injectors.
   */
  private Provider<AppDatabase> providesDatabaseProvider;

  /**
   * Read by the same two injectors as the database provider, SendTootService and
   * SavedTootActivity.
   */
  private Provider<EventHub> providesEventHubProvider;

  /**
   * Being an inner class, it reaches the outer providers through DaggerAppComponent.this, which
   * ties each instance to the component that created it.
   */
  private final class SendStatusBroadcastReceiverSubcomponentImpl
      implements
          BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver.SendStatusBroadcastReceiverSubcomponent {
    private SendStatusBroadcastReceiverSubcomponentImpl(
        SendStatusBroadcastReceiverSubcomponentBuilder builder) {}

    /**
     * Delegates to the private helper and drops its return value; the receiver is changed in
     * place.
     */
    @Override
    public void inject(SendStatusBroadcastReceiver broadcastReceiver) {
      injectSendStatusBroadcastReceiver(broadcastReceiver);
    }

    /**
     * Sets only the account manager; get() runs on each call, so injecting twice asks the provider
     * twice.
     */
    private SendStatusBroadcastReceiver injectSendStatusBroadcastReceiver(
        SendStatusBroadcastReceiver instance) {
      SendStatusBroadcastReceiver_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Enforces that seedInstance is called before build().
   */
  private final class SendStatusBroadcastReceiverSubcomponentBuilder
      extends
          BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver
              .SendStatusBroadcastReceiverSubcomponent
              .Builder {
    /**
     * Stays null until seedInstance is called; build() checks only this null state.
     */
    private SendStatusBroadcastReceiver seedInstance;

    @Override
    public BroadcastReceiverModule_ContributeSendStatusBroadcastReceiver
            .SendStatusBroadcastReceiverSubcomponent
        build() {
      // Calling build() before seedInstance throws an IllegalStateException whose message uses the
      // class's canonical (fully qualified) name.
      if (seedInstance == null) {
        throw new IllegalStateException(SendStatusBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new SendStatusBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SendStatusBroadcastReceiver broadcastReceiver) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException on a null argument, so a
      // null receiver is rejected here and the field is never left null by this call.
      this.seedInstance = Preconditions.checkNotNull(broadcastReceiver);
    }
  }

  /**
   * Has the widest set of dependencies in this document: all four shared providers.
   */
  private final class SendTootServiceSubcomponentImpl
      implements ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent {
    private SendTootServiceSubcomponentImpl(SendTootServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(SendTootService sendTootService) {
      injectSendTootService(sendTootService);
    }

    /**
     * Sets fields in a fixed order: API, account manager, event hub, database. If a provider's
     * get() throws partway, the fields set before it stay set and the rest are left as they were.
     */
    private SendTootService injectSendTootService(SendTootService instance) {
      SendTootService_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      SendTootService_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      SendTootService_MembersInjector.injectEventHub(
          instance, DaggerAppComponent.this.providesEventHubProvider.get());
      SendTootService_MembersInjector.injectDatabase(
          instance, DaggerAppComponent.this.providesDatabaseProvider.get());
      return instance;
    }
  }

  /**
   * Follows the same two-step contract as the receiver builder: seed the service, then build.
   */
  private final class SendTootServiceSubcomponentBuilder
      extends ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent.Builder {
    private SendTootService seedInstance;

    @Override
    public ServicesModule_ContributesSendTootService.SendTootServiceSubcomponent
        build() {
      // Refuses to build for an unseeded service and names the service class in the exception
      // message.
      if (seedInstance == null) {
        throw new IllegalStateException(SendTootService.class.getCanonicalName() + " must be set");
      }
      return new SendTootServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SendTootService sendTootService) {
      // A null service fails here with NullPointerException rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(sendTootService);
    }
  }

  /**
   * Needs only the account manager, supplied through BaseActivity's injector rather than one of
   * its own.
   */
  private final class LicenseActivitySubcomponentImpl
      implements ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent {
    private LicenseActivitySubcomponentImpl(LicenseActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LicenseActivity licenseActivity) {
      injectLicenseActivity(licenseActivity);
    }

    /**
     * A single provider call per injection; no other field of the activity is touched.
     */
    private LicenseActivity injectLicenseActivity(LicenseActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the license screen; seedInstance must come first.
   */
  private final class LicenseActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.Builder {
    private LicenseActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent
        build() {
      // Guards against build() being called on an unseeded builder.
      if (seedInstance == null) {
        throw new IllegalStateException(LicenseActivity.class.getCanonicalName() + " must be set");
      }
      return new LicenseActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LicenseActivity licenseActivity) {
      this.seedInstance = Preconditions.checkNotNull(licenseActivity);
    }
  }

  /**
   * Same shape as the license subcomponent: only the account manager, through BaseActivity's
   * injector.
   */
  private final class ViewMediaActivitySubcomponentImpl
      implements ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent {
    private ViewMediaActivitySubcomponentImpl(ViewMediaActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ViewMediaActivity viewMediaActivity) {
      injectViewMediaActivity(viewMediaActivity);
    }

    /**
     * Uses BaseActivity_MembersInjector with a ViewMediaActivity instance, so only the field
     * reachable through that injector is filled.
     */
    private ViewMediaActivity injectViewMediaActivity(ViewMediaActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the media viewer; build() depends on seedInstance having been called.
   */
  private final class ViewMediaActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.Builder {
    private ViewMediaActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesViewMediaActivity
            .ViewMediaActivitySubcomponent
        build() {
      // The exception text is the canonical class name followed by " must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(ViewMediaActivity.class.getCanonicalName() + " must be set");
      }
      return new ViewMediaActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ViewMediaActivity viewMediaActivity) {
      this.seedInstance = Preconditions.checkNotNull(viewMediaActivity);
    }
  }

  /**
   * Implements the subcomponent nested in ActivitiesModule_ContributesSPreferencesActivity, as
   * named there.
   */
  private final class PreferencesActivitySubcomponentImpl
      implements
          ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent {
    private PreferencesActivitySubcomponentImpl(
        PreferencesActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PreferencesActivity preferencesActivity) {
      injectPreferencesActivity(preferencesActivity);
    }

    /**
     * Fills only the account manager through BaseActivity's injector.
     */
    private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the preferences screen, with the same seed-then-build order.
   */
  private final class PreferencesActivitySubcomponentBuilder
      extends
          ActivitiesModule_ContributesSPreferencesActivity
              .PreferencesActivitySubcomponent
              .Builder {
    private PreferencesActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesSPreferencesActivity
            .PreferencesActivitySubcomponent
        build() {
      // Throws instead of building a subcomponent for a null target.
      if (seedInstance == null) {
        throw new IllegalStateException(PreferencesActivity.class.getCanonicalName() + " must be set");
      }
      return new PreferencesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PreferencesActivity preferencesActivity) {
      this.seedInstance = Preconditions.checkNotNull(preferencesActivity);
    }
  }

  /**
   * Combines BaseActivity's injector with its own for the event hub and database.
   */
  private final class SavedTootActivitySubcomponentImpl
      implements
          ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent {
    private SavedTootActivitySubcomponentImpl(SavedTootActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SavedTootActivity savedTootActivity) {
      injectSavedTootActivity(savedTootActivity);
    }

    /**
     * The BaseActivity field is set first, then the two fields of
     * SavedTootActivity_MembersInjector; each get() is evaluated just before its own field is set.
     */
    private SavedTootActivity injectSavedTootActivity(SavedTootActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      SavedTootActivity_MembersInjector.injectEventHub(
          instance, DaggerAppComponent.this.providesEventHubProvider.get());
      SavedTootActivity_MembersInjector.injectDatabase(
          instance, DaggerAppComponent.this.providesDatabaseProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the saved-toot screen; seedInstance then build().
   */
  private final class SavedTootActivitySubcomponentBuilder
      extends
          ActivitiesModule_ContributesSavedTootActivity
              .SavedTootActivitySubcomponent
              .Builder {
    private SavedTootActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesSavedTootActivity
            .SavedTootActivitySubcomponent
        build() {
      // Reached only when seedInstance was never called, since seedInstance itself rejects null.
      if (seedInstance == null) {
        throw new IllegalStateException(SavedTootActivity.class.getCanonicalName() + " must be set");
      }
      return new SavedTootActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SavedTootActivity savedTootActivity) {
      this.seedInstance = Preconditions.checkNotNull(savedTootActivity);
    }
  }

  /**
   * Needs the account manager from the base injector plus the API from ReportActivity's own
   * injector.
   */
  private final class ReportActivitySubcomponentImpl
      implements ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent {
    private ReportActivitySubcomponentImpl(ReportActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ReportActivity reportActivity) {
      injectReportActivity(reportActivity);
    }

    /**
     * Account manager goes in before the API; a failing API provider would leave the account
     * manager already set.
     */
    private ReportActivity injectReportActivity(ReportActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      ReportActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the report screen, following the same contract as the others.
   */
  private final class ReportActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.Builder {
    private ReportActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent
        build() {
      // Fails fast when the report activity was not seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(ReportActivity.class.getCanonicalName() + " must be set");
      }
      return new ReportActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ReportActivity reportActivity) {
      this.seedInstance = Preconditions.checkNotNull(reportActivity);
    }
  }

  /**
   * Gets its account manager through SplashActivity_MembersInjector, not
   * BaseActivity_MembersInjector as most activities here do.
   */
  private final class SplashActivitySubcomponentImpl
      implements ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * One field, one provider call.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the splash screen; build() requires a prior seedInstance.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent
        build() {
      // Throws IllegalStateException naming SplashActivity when unseeded.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity splashActivity) {
      this.seedInstance = Preconditions.checkNotNull(splashActivity);
    }
  }

  /**
   * Uses LoginActivity_MembersInjector for both of its fields, without the BaseActivity injector.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * Order here is API first, then account manager, the reverse of the report activity's order.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      LoginActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the login screen; seedInstance must precede build().
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent
        build() {
      // Prevents a subcomponent from being built for a null login activity.
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity loginActivity) {
      this.seedInstance = Preconditions.checkNotNull(loginActivity);
    }
  }

  /**
   * Draws on two injectors: BaseActivity's for the account manager and BottomSheetActivity's for
   * the API.
   */
  private final class AboutActivitySubcomponentImpl
      implements ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent {
    private AboutActivitySubcomponentImpl(AboutActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(AboutActivity aboutActivity) {
      injectAboutActivity(aboutActivity);
    }

    /**
     * The account manager is set before the API, each from a fresh get() call on the shared
     * providers.
     */
    private AboutActivity injectAboutActivity(AboutActivity instance) {
      BaseActivity_MembersInjector.injectAccountManager(
          instance, DaggerAppComponent.this.providesAccountManagerProvider.get());
      BottomSheetActivity_MembersInjector.injectMastodonApi(
          instance, DaggerAppComponent.this.providesApiProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the about screen, the last pair in this class, with the same seed-then-build rule.
   */
  private final class AboutActivitySubcomponentBuilder
      extends ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.Builder {
    private AboutActivity seedInstance;

    @Override
    public ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent
        build() {
      // Throws IllegalStateException naming AboutActivity if seedInstance was not called first.
      if (seedInstance == null) {
        throw new IllegalStateException(AboutActivity.class.getCanonicalName() + " must be set");
      }
      return new AboutActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AboutActivity aboutActivity) {
      // Rejects a null activity with NullPointerException before storing it.
      this.seedInstance = Preconditions.checkNotNull(aboutActivity);
    }
  }
}
