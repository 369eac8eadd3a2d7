/*
 * Binds the injector factory for AboutActivity into the map keyed by activity class. Each
 * AboutActivity injection then creates a new AboutActivitySubcomponent through its Builder.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesAboutActivity.AboutActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesAboutActivity {
  private ActivitiesModule_ContributesAboutActivity() {}

  /**
   * The Builder can be bound as the factory because AndroidInjector.Builder implements
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(AboutActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AboutActivitySubcomponent.Builder builder);

  /**
   * Lists no modules, so only bindings visible from the parent graph are available to
   * AboutActivity.
   */
  @Subcomponent
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutActivity> {}
  }
}
