package com.fenbevex.tusky.components.preference;

import managers.ComponentManager;
import managers.ContextWrapper;

import generated.GeneratedComponent;

import viewmodels.ViewModelFactories;

import app.di.ComponentHolder;
import app.di.AppComponent;

import events.Notifier;

import database.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a0_2;

import com.bumptech.glide.c_2;

import injectors.AccountPreferencesFragmentInjector;

import preferences.BasePreferenceFragment;

/**
 * Holds the context wrapper and component for AccountPreferencesFragment. The casts in inject()
 * mean only that fragment may extend this class.
 */
public abstract class Hilt_AccountPreferencesFragment extends BasePreferenceFragment implements GeneratedComponent {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper once. Later calls keep the first wrapper and the flag read with it, even
     * if the base context changes.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ContextWrapper(super.getContext(), this);
            disableGetContextFix = c_2.T(super.getContext());
        }
    }

    public final void inject() {
        // The flag is set before the fields, so the two onAttach overloads, which both call this,
        // assign the fields only once.
        if (!this.injected) {
            this.injected = true;
            AccountPreferencesFragmentInjector appComponent = (AccountPreferencesFragmentInjector) generatedComponent();
            AccountPreferencesFragment accountPreferencesFragment = (AccountPreferencesFragment) this;
            AppComponent binding = ((ComponentHolder) appComponent).appComponent;
            accountPreferencesFragment.accountManager = (AccountManager) binding.databaseDao.get();
            // Unlike the other three fields, the service comes from a create call rather than a
            // provider get.
            accountPreferencesFragment.service = binding.createService();
            accountPreferencesFragment.notifier = (Notifier) binding.notifier.get();
            accountPreferencesFragment.preferenceStore = ((ComponentHolder) appComponent).preferenceStore();
        }
    }

    @Override
    public final Context getContext() {
        // With no base context the fragment reports none, unless the flag read when the wrapper
        // was created says to keep handing out the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Stands in for the superclass call, which only marks itself as called.
        this.called = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only on first attach, or when reattaching to the activity the existing wrapper
        // already points to.
        c_2.r(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final a0_2 getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
        return inflater.cloneInContext(new ContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so a thread that skips the lock never sees
        // a half-built manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
