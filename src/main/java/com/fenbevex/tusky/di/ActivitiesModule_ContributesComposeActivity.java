/*
 * Registers ComposeActivity in the activity-keyed map of injector factories. Each injection
 * creates a ComposeActivitySubcomponent that adds no modules and draws only on the parent graph.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ComposeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesComposeActivity.ComposeActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesComposeActivity {
  private ActivitiesModule_ContributesComposeActivity() {}

  /**
   * Maps ComposeActivity.class to this subcomponent's Builder, which acts as the
   * AndroidInjector.Factory for that activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(ComposeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ComposeActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ComposeActivitySubcomponent extends AndroidInjector<ComposeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ComposeActivity> {}
  }
}
