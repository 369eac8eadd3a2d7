/*
 * Wires PreferencesFragment into Hilt. On attach it wraps the context, obtains the fragment
 * component through a lazily created FragmentComponentManager, and copies the account manager and
 * settings helper out of the app component. Later calls to getContext and onGetLayoutInflater
 * reuse that wrapper, and view models are created through Hilt's factory. Injection runs once per
 * instance, guarded by the injected flag.
 */
package com.fenbevex.tusky.components.preference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.ComponentHolder;
import app.di.AppComponent;

import settings.AppSettingsHelper;

import com.fenbevex.tusky.db.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import injectors.PreferencesFragmentInjector;

import androidx.preference.PreferenceFragmentCompat;

public abstract class Hilt_PreferencesFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Stays true after the first inject call even if a lookup fails, so injection is attempted at
     * most once per instance.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;

            PreferencesFragmentInjector component = (PreferencesFragmentInjector) this.generatedComponent();
            // Casting this to PreferencesFragment means this base only works as that class's
            // parent.
            PreferencesFragment fragment = (PreferencesFragment) this;
            AppComponent appComponent = ((ComponentHolder) component).appComponent;
            fragment.accountManager = (AccountManager) appComponent.accountManager.get();
            // Both values come from providers on the app component and are read through get once,
            // at injection time, not on each use.
            fragment.settingsHelper = (AppSettingsHelper) appComponent.settingsHelper.get();
        }
    }

    @Override
    public final Context getContext() {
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
        // Reads the existing wrapper before initContextWrapper runs; a wrapper bound to another
        // activity means the fragment was kept across activities, and checkState throws
        // IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second read inside the lock stops two threads from each creating one.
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
