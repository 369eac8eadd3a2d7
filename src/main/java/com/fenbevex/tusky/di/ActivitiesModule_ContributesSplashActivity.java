/*
 * Gives SplashActivity its dependencies through dagger.android, with the nested subcomponent
 * builder serving as the injector factory for that activity class.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributesSplashActivity {
  /**
   * Private on an abstract class, so the type only carries binding declarations and is never
   * instantiated or subclassed.
   */
  private ActivitiesModule_ContributesSplashActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
