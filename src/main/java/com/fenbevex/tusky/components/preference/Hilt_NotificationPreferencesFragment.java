package com.fenbevex.tusky.components.preference;

import managers.ComponentManager;
import managers.ContextWrapper;

import generated.GeneratedComponent;

import viewmodels.ViewModelFactories;

import app.di.ComponentHolder;

import database.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a0_2;

import com.bumptech.glide.c_2;

import injectors.NotificationPreferencesFragmentInjector;

import preferences.BasePreferenceFragment;

/**
 * Base for NotificationPreferencesFragment. inject() casts this to that type, so no other subclass
 * may extend it.
 */
public abstract class Hilt_NotificationPreferencesFragment extends BasePreferenceFragment implements GeneratedComponent {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call creates the wrapper and reads the flag. The flag is never refreshed
     * afterwards.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ContextWrapper(super.getContext(), this);
            disableGetContextFix = c_2.T(super.getContext());
        }
    }

    public final void inject() {
        // The guard is set first, so a second onAttach call leaves the account manager untouched.
        if (!this.injected) {
            this.injected = true;
            ((NotificationPreferencesFragment) this).accountManager =
                    (AccountManager) ((ComponentHolder) ((NotificationPreferencesFragmentInjector) this.generatedComponent())).appComponent.databaseDao.get();
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null here. The cached wrapper is returned instead only when
        // the flag was set at wrapper creation.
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
        // A wrapper bound to another activity means this instance was kept across attachments,
        // which this check rejects.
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
        // cloneInContext leaves the parent inflater as it is. Only the clone carries the
        // fragment-bound wrapper.
        return inflater.cloneInContext(new ContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
