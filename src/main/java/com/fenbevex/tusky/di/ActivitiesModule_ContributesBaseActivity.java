/*
 * Binds the injector factory for BaseActivity under the key BaseActivity.class, backed by a
 * subcomponent with no modules of its own. Each injection of BaseActivity builds a fresh
 * subcomponent.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.BaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesBaseActivity.BaseActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesBaseActivity {
  private ActivitiesModule_ContributesBaseActivity() {}

  /**
   * The parameter is the subcomponent Builder. Since it extends AndroidInjector.Builder, it
   * satisfies the factory type returned here.
   */
  @Binds
  @IntoMap
  @ActivityKey(BaseActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BaseActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface BaseActivitySubcomponent extends AndroidInjector<BaseActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseActivity> {}
  }
}
