/*
 * Makes SearchFragment injectable by storing its subcomponent builder in the support Fragment
 * injector map, keyed by SearchFragment.class.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.SearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_SearchFragment.SearchFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_SearchFragment {
  /**
   * Private on an abstract class, so this type only holds binding declarations and is never
   * instantiated.
   */
  private FragmentBuildersModule_SearchFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SearchFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
  }
}
