/*
 * Makes ModalTimelineActivity injectable by binding its subcomponent builder under
 * ModalTimelineActivity.class in the map of injector factories. Each injection creates a fresh
 * subcomponent that also installs the fragment bindings.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ModalTimelineActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesModalTimelineActivity.ModalTimelineActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesModalTimelineActivity {
  private ActivitiesModule_ContributesModalTimelineActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ModalTimelineActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ModalTimelineActivitySubcomponent.Builder builder);

  /**
   * Fragments inside ModalTimelineActivity can be injected because FragmentBuildersModule is part
   * of this subcomponent.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface ModalTimelineActivitySubcomponent extends AndroidInjector<ModalTimelineActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ModalTimelineActivity> {}
  }
}
