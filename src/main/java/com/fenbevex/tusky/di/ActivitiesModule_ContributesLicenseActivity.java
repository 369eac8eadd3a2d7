/*
 * Registers the injector factory for LicenseActivity under LicenseActivity.class. The subcomponent
 * behind it declares no modules, so it relies on bindings from the parent graph.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.LicenseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesLicenseActivity.LicenseActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesLicenseActivity {
  private ActivitiesModule_ContributesLicenseActivity() {}

  /**
   * Returns the Builder as the factory. The Builder's superclass, AndroidInjector.Builder,
   * implements AndroidInjector.Factory, which makes the binding valid.
   */
  @Binds
  @IntoMap
  @ActivityKey(LicenseActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LicenseActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LicenseActivitySubcomponent extends AndroidInjector<LicenseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LicenseActivity> {}
  }
}
