package com.fenbevex.tusky.components.preference;

import managers.ComponentManager;
import managers.ContextWrapper;

import generated.GeneratedComponent;

import viewmodels.ViewModelFactories;

import app.di.ComponentHolder;
import app.di.AppComponent;

import app.image.AppInfo;

import database.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a0_2;

import com.bumptech.glide.c_2;

import injectors.PreferencesFragmentInjector;

import preferences.BasePreferenceFragment;

/**
 * Base for PreferencesFragment, which receives an account manager and app info in inject().
 */
public abstract class Hilt_PreferencesFragment extends BasePreferenceFragment implements GeneratedComponent {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ContextWrapper(super.getContext(), this);
            disableGetContextFix = c_2.T(super.getContext());
        }
    }

    /**
     * Runs once per instance. Both onAttach overloads reach it, and the flag blocks the second
     * pass.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;

            PreferencesFragmentInjector component = (PreferencesFragmentInjector) this.generatedComponent();
            PreferencesFragment fragment = (PreferencesFragment) this;
            AppComponent binding = ((ComponentHolder) component).appComponent;
            fragment.accountManager = (AccountManager) binding.databaseDao.get();
            // Both values come from providers on the holder's appComponent field, not from the
            // component object itself.
            fragment.appInfo = (AppInfo) binding.appInfo.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returning null keeps callers from using a stale wrapper after detach, unless the flag
        // allows it.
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
        // The condition holds when no wrapper exists yet, or when it resolves to the activity
        // being attached.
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
        // The manager is created lazily under a lock. The second null check stops two threads that
        // both passed the first from creating two managers.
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
