package com.fenbevex.tusky.di;

import android.support.v4.app.Fragment;

import com.fenbevex.tusky.fragment.ViewThreadFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * This module tells AndroidInjector that there is a component called {@link
 * ViewThreadFragmentSubcomponent} that can be used to create a dagger implementation for {@link
 * ViewThreadFragment}.
 * <p>
 * The @FragmentKey(ViewThreadFragment.class) informs AndroidInjector that ViewThreadFragment is
 * associated with this subcomponent implementation.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ViewThreadFragment.ViewThreadFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ViewThreadFragment {
    /**
     * Private constructor: the class is abstract and only declares bindings, so it is never
     * instantiated.
     */
    private FragmentBuildersModule_ViewThreadFragment() {
    }

    /**
     * Puts the subcomponent builder into the injector factory map under the ViewThreadFragment
     * key; a second binding for the same key is a duplicate map key and fails the graph.
     */
    @Binds
    @IntoMap
    @FragmentKey(ViewThreadFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ViewThreadFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ViewThreadFragmentSubcomponent extends AndroidInjector<ViewThreadFragment> {
        /**
         * AndroidInjector.Builder already takes the fragment instance as its seed, so no methods
         * are declared here.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ViewThreadFragment> {
        }
    }
}
