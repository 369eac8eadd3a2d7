/*
 * Makes SavedTootActivity injectable through dagger.android: the abstract binding below stores the
 * nested subcomponent's builder in the map of injector factories under the key
 * SavedTootActivity.class, so a lookup by the activity's class yields a builder that seeds that
 * one activity instance and builds its injector.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.SavedTootActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributesSavedTootActivity.SavedTootActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributesSavedTootActivity {
  private ActivitiesModule_ContributesSavedTootActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(SavedTootActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SavedTootActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SavedTootActivitySubcomponent extends AndroidInjector<SavedTootActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SavedTootActivity> {}
  }
}
