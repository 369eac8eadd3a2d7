/*
 * Makes ViewThreadActivity injectable: its subcomponent builder is bound as the injector factory
 * stored under ViewThreadActivity.class.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ViewThreadActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributesViewThreadActivity.ViewThreadActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributesViewThreadActivity {
  private ActivitiesModule_ContributesViewThreadActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ViewThreadActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ViewThreadActivitySubcomponent.Builder builder);

  /**
   * Each injector created here also carries FragmentBuildersModule, whose bindings sit beside
   * everything inherited from the parent component; removing it from this list drops them from
   * ViewThreadActivity's graph.
   */
  @Subcomponent(
      modules = {
          FragmentBuildersModule.class
      }
  )
  public interface ViewThreadActivitySubcomponent extends AndroidInjector<ViewThreadActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewThreadActivity> {}
  }
}
