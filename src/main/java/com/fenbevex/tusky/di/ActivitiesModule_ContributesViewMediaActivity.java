/*
 * Registers an injector factory for ViewMediaActivity in the dagger.android multibinding map,
 * keyed by its class.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ViewMediaActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributesViewMediaActivity.ViewMediaActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributesViewMediaActivity {
  private ActivitiesModule_ContributesViewMediaActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ViewMediaActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ViewMediaActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ViewMediaActivitySubcomponent extends AndroidInjector<ViewMediaActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ViewMediaActivity> {}
  }
}
