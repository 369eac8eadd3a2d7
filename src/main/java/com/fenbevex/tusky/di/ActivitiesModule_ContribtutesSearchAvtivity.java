/*
 * Registers how SearchActivity gets injected: its subcomponent builder is bound into the map of
 * injector factories keyed by activity class. Each SearchActivity injection then builds its own
 * SearchActivitySubcomponent.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContribtutesSearchAvtivity.SearchActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContribtutesSearchAvtivity {
  private ActivitiesModule_ContribtutesSearchAvtivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SearchActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SearchActivitySubcomponent.Builder builder);

  /**
   * FragmentBuildersModule is installed here, so fragments hosted by SearchActivity can be
   * injected from this subcomponent's graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchActivity> {}
  }
}
