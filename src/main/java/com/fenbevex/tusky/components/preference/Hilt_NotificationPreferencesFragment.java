/*
 * Connects NotificationPreferencesFragment to Hilt so that, on attach, its account manager is
 * taken from the app component held by the fragment component. The context wrapper and the
 * component manager are each created once and then reused by getContext, inject and the inflater
 * override. AndroidX calls onAttach(Activity) from inside onAttach(Context), and the null check on
 * contextWrapper and the injected flag turn the repeated steps into no-ops.
 */
package com.fenbevex.tusky.components.preference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.ComponentHolder;

import com.fenbevex.tusky.db.AccountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import injectors.NotificationPreferencesFragmentInjector;

import androidx.preference.PreferenceFragmentCompat;

public abstract class Hilt_NotificationPreferencesFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Marks injection done before the lookup; accountManager is the only field this base
            // sets.
            this.injected = true;
            ((NotificationPreferencesFragment) this).accountManager =
                    (AccountManager) ((ComponentHolder) ((NotificationPreferencesFragmentInjector) this.generatedComponent())).appComponent.accountManager.get();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while the platform context is missing and the fix flag is off; the
        // flag stays false until initContextWrapper first runs.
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
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the view models it knows about and falls back to the default
        // factory from super for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // In AndroidX this super call runs onAttach(Activity) when the host has an activity, so
        // the activity check, wrapper and injection have usually already happened and the next two
        // calls return at once.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones instead of changing the parent inflater, so only views inflated for this fragment
        // receive the fragment-bound context.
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
