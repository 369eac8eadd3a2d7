/*
 * Registers AccountMediaFragment with dagger.android: a lookup by the fragment's class in the
 * support Fragment factory map returns this subcomponent's builder.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.AccountMediaFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_AccountMediaFragment.AccountMediaFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_AccountMediaFragment {
  private FragmentBuildersModule_AccountMediaFragment() {}

  /**
   * Uses the support-library Fragment type and the support FragmentKey, so only injection aimed at
   * support fragments finds this entry, not framework android.app fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(AccountMediaFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AccountMediaFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AccountMediaFragmentSubcomponent extends AndroidInjector<AccountMediaFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AccountMediaFragment> {}
  }
}
