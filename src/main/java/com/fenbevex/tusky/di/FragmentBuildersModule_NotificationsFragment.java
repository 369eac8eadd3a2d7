/*
 * Registers NotificationsFragment with dagger.android, binding its subcomponent builder as the
 * support Fragment injector factory under the fragment's class.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.NotificationsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_NotificationsFragment.NotificationsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_NotificationsFragment {
  private FragmentBuildersModule_NotificationsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(NotificationsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(NotificationsFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface NotificationsFragmentSubcomponent extends AndroidInjector<NotificationsFragment> {
    /**
     * The builder's create method seeds the fragment instance and then builds the injector, which
     * the dagger.android lookup uses for each NotificationsFragment being injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationsFragment> {}
  }
}
