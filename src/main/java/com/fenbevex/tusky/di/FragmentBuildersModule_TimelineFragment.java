/*
 * Registers TimelineFragment with dagger.android so a lookup by its class returns this
 * subcomponent's builder as the injector factory.
 */
package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.TimelineFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_TimelineFragment.TimelineFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_TimelineFragment {
  private FragmentBuildersModule_TimelineFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(TimelineFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TimelineFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface TimelineFragmentSubcomponent extends AndroidInjector<TimelineFragment> {
    /**
     * Inherits create from AndroidInjector.Builder, which seeds the TimelineFragment instance
     * before building its injector; the subcomponent lists no modules, so all bindings come from
     * its parent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TimelineFragment> {}
  }
}
