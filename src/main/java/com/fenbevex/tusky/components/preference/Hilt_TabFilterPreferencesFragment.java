/*
 * Injects TabFilterPreferencesFragment's preference store from the fragment component when it
 * attaches, and routes its context, inflater and view-model factory through Hilt. There is no
 * separate inject method: the guarded injection is written out in both onAttach overloads, so any
 * change to what gets injected must be made in both. The context wrapper and the component manager
 * are built once and shared by every method.
 */
package com.fenbevex.tusky.components.preference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.ComponentHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import injectors.TabFilterPreferencesFragmentInjector;

import androidx.preference.PreferenceFragmentCompat;

public abstract class Hilt_TabFilterPreferencesFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach bodies; whichever runs first injects, and the other skips.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before the first attach; after it, with the fix flag set, the cached wrapper is
        // returned even if the platform context has gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to another activity,
        // before the wrapper is reused or the store injected.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            // Set before reading the component, so a failed lookup is not retried on a later
            // attach.
            this.injected = true;
            ((TabFilterPreferencesFragment) this).preferenceStore = ((ComponentHolder) ((TabFilterPreferencesFragmentInjector) this.generatedComponent())).preferenceStore();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            // Usually already true here, because super.onAttach(context) has run
            // onAttach(Activity) when the host has an activity; this branch injects only when that
            // did not happen.
            this.injected = true;
            ((TabFilterPreferencesFragment) this).preferenceStore = ((ComponentHolder) ((TabFilterPreferencesFragmentInjector) this.generatedComponent())).preferenceStore();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller under the lock creates the manager; the volatile field lets later
        // unlocked reads see it.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
