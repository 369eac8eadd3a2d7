/*
 * Makes AccountListActivity injectable by binding its subcomponent builder, as an
 * AndroidInjector.Factory, under the key AccountListActivity.class. Each injection builds a
 * separate subcomponent whose graph also includes the fragment bindings.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.AccountListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesAccountListActivity.AccountListActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesAccountListActivity {
  private ActivitiesModule_ContributesAccountListActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AccountListActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AccountListActivitySubcomponent.Builder builder);

  /**
   * Installing FragmentBuildersModule gives fragments shown by AccountListActivity access to this
   * graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AccountListActivitySubcomponent extends AndroidInjector<AccountListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountListActivity> {}
  }
}
