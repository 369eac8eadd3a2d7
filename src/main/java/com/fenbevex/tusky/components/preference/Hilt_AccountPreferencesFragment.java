/*
 * Hooks AccountPreferencesFragment into Hilt's fragment component and fills its dependencies from
 * the app component. When the fragment attaches, its context is wrapped once, a
 * FragmentComponentManager is created on first demand under a lock, and inject copies the account
 * manager, service, event hub and preference store onto the subclass fields. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return the wrapper and Hilt's
 * versions instead of the plain ones. Both onAttach overloads run the same guarded steps, so a
 * second pass does no further work.
 */
package com.fenbevex.tusky.components.preference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.ComponentHolder;
import app.di.AppComponent;

import com.fenbevex.tusky.appstore.EventHub;

import com.fenbevex.tusky.db.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import injectors.AccountPreferencesFragmentInjector;

import androidx.preference.PreferenceFragmentCompat;

public abstract class Hilt_AccountPreferencesFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * volatile, so the double-checked creation in generatedComponent gives other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the fix flag, so both reflect the
        // context present at that first attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the lookups, so the second onAttach pass skips them; if a lookup throws,
            // the flag stays true and no later attach retries.
            this.injected = true;
            AccountPreferencesFragmentInjector component = (AccountPreferencesFragmentInjector) generatedComponent();
            // The cast ties this base class to AccountPreferencesFragment; any other subclass
            // fails here with ClassCastException.
            AccountPreferencesFragment accountPreferencesFragment = (AccountPreferencesFragment) this;
            AppComponent appComponent = ((ComponentHolder) component).appComponent;
            accountPreferencesFragment.accountManager = (AccountManager) appComponent.accountManager.get();
            accountPreferencesFragment.service = appComponent.createService();
            accountPreferencesFragment.eventHub = (EventHub) appComponent.eventHub.get();
            accountPreferencesFragment.preferenceStore = ((ComponentHolder) component).preferenceStore();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach no wrapper exists and the flag is false, so this returns null;
        // once attached with the fix disabled, a detached fragment still gets the old wrapper,
        // because initContextWrapper does nothing when one exists.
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
        // A retained fragment reattached to a different activity throws IllegalStateException
        // here, before the wrapper or the injection is touched.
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
