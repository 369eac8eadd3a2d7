/*
 * Lets AccountListFragment be injected through dagger.android's support-library path: its
 * subcomponent builder is bound as the injector factory in the map of support Fragment factories,
 * keyed by AccountListFragment.class.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.AccountListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_AccountListFragment.AccountListFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_AccountListFragment {
  private FragmentBuildersModule_AccountListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AccountListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AccountListFragmentSubcomponent.Builder builder);

  /**
   * Declares no modules, so the injector it builds sees only bindings inherited from its parent
   * component.
   */
  @Subcomponent
  public interface AccountListFragmentSubcomponent extends AndroidInjector<AccountListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountListFragment> {}
  }
}
