/*
 * Binds FavouritesActivity's subcomponent builder into the map of injector factories keyed by
 * activity class. Each injection builds a fresh FavouritesActivitySubcomponent, which also
 * installs the fragment bindings.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.FavouritesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesFavouritesActivity.FavouritesActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesFavouritesActivity {
  /**
   * Private so that no instance of this module can be created. Dagger uses it only through its
   * annotations.
   */
  private ActivitiesModule_ContributesFavouritesActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FavouritesActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FavouritesActivitySubcomponent.Builder builder);

  /**
   * With FragmentBuildersModule installed, fragments inside FavouritesActivity can be injected
   * from this subcomponent.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface FavouritesActivitySubcomponent extends AndroidInjector<FavouritesActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FavouritesActivity> {}
  }
}
