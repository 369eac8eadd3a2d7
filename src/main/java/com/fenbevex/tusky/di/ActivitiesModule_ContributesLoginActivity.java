/*
 * Adds LoginActivity to the map of injector factories keyed by activity class. Each injection
 * builds its own LoginActivitySubcomponent, which has no modules beyond the parent graph.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesLoginActivity.LoginActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesLoginActivity {
  private ActivitiesModule_ContributesLoginActivity() {}

  /**
   * Binds the Builder, an AndroidInjector.Builder and therefore an AndroidInjector.Factory, under
   * the key LoginActivity.class.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
