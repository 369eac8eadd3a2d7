/*
 * Registers the injector for ViewTagActivity in the dagger.android factory map, keyed by the
 * activity's class.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ViewTagActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributesViewTagActivity.ViewTagActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributesViewTagActivity {
  private ActivitiesModule_ContributesViewTagActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ViewTagActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ViewTagActivitySubcomponent.Builder builder);

  /**
   * Installs FragmentBuildersModule in every injector built for ViewTagActivity, so that module's
   * bindings are visible inside this activity's subcomponent and not from the parent graph.
   */
  @Subcomponent(
      modules = {
          FragmentBuildersModule.class
      }
  )
  public interface ViewTagActivitySubcomponent extends AndroidInjector<ViewTagActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewTagActivity> {}
  }
}
