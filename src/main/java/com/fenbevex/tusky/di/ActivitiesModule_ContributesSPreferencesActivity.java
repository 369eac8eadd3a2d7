/*
 * Binds PreferencesActivity's subcomponent builder into the map of injector factories. The class
 * is named ContributesSPreferencesActivity, but the map key it uses is PreferencesActivity.class.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.PreferencesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesSPreferencesActivity.PreferencesActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesSPreferencesActivity {
  private ActivitiesModule_ContributesSPreferencesActivity() {}

  /**
   * The single map entry pairs PreferencesActivity.class with the Builder, usable as a factory
   * since it extends AndroidInjector.Builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(PreferencesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PreferencesActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so PreferencesActivity is injected from parent-graph bindings only.
   */
  @Subcomponent
  public interface PreferencesActivitySubcomponent extends AndroidInjector<PreferencesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PreferencesActivity> {}
  }
}
