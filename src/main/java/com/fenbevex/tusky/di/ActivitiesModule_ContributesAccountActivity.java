/*
 * Adds AccountActivity to the activity-keyed map of injector factories, pointing at a subcomponent
 * built fresh for each injection. That subcomponent also carries the fragment bindings.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.AccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesAccountActivity.AccountActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesAccountActivity {
  /**
   * The private constructor keeps this abstract module from being instantiated. Dagger reads only
   * its annotations and abstract bindings.
   */
  private ActivitiesModule_ContributesAccountActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AccountActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AccountActivitySubcomponent.Builder builder);

  /**
   * FragmentBuildersModule lets fragments inside AccountActivity be injected from this graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountActivity> {}
  }
}
