/*
 * Supplies the injector factory for EditProfileActivity by binding its subcomponent builder under
 * EditProfileActivity.class. A new subcomponent, with no extra modules, is built for each
 * injection.
 */
package com.fenbevex.tusky.di;

import android.app.Activity;

import com.fenbevex.tusky.EditProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        ActivitiesModule_ContributesEditProfileActivity.EditProfileActivitySubcomponent.class
)
public abstract class ActivitiesModule_ContributesEditProfileActivity {
  private ActivitiesModule_ContributesEditProfileActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(EditProfileActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EditProfileActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditProfileActivity> {}
  }
}
