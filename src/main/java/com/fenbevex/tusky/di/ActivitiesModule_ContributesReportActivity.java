/*
 * Registers ReportActivity's injector factory in the activity-keyed map, backed by a subcomponent
 * with no modules of its own. A fresh subcomponent is built for each injection.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.ReportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesReportActivity.ReportActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesReportActivity {
  private ActivitiesModule_ContributesReportActivity() {}

  /**
   * Maps ReportActivity.class to the subcomponent Builder, which acts as the
   * AndroidInjector.Factory for that activity.
   */
  @Binds
  @IntoMap
  @ActivityKey(ReportActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ReportActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface ReportActivitySubcomponent extends AndroidInjector<ReportActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ReportActivity> {}
  }
}
