/*
 * Binds ListsActivity's subcomponent builder into the activity-keyed map of injector factories. A
 * new subcomponent, including the fragment bindings, is created each time a ListsActivity is
 * injected.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ListsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesListsActivity.ListsActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesListsActivity {
  private ActivitiesModule_ContributesListsActivity() {}

  /**
   * One map entry, keyed by ListsActivity.class, whose value is the Builder used as an
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(ListsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ListsActivitySubcomponent.Builder builder);

  /**
   * FragmentBuildersModule gives fragments shown by ListsActivity access to this graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface ListsActivitySubcomponent extends AndroidInjector<ListsActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ListsActivity> {}
  }
}
