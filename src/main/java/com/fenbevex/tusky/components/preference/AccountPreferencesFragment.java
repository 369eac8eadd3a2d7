/*
 * Attaches the injected preferenceStore to this screen and points its listener at the event hub,
 * so every stored write becomes a PreferenceChangedEvent for that key.
 */
package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;
import app.events.PreferenceChangedEvent;
import upload.ApiService;

/**
 * The active account's preferences, kept in its account row through the preference store; each change
 * goes out on the event hub.
 */
public class AccountPreferencesFragment extends Hilt_AccountPreferencesFragment {
    public AccountManager accountManager;
    public ApiService service;
    public EventHub eventHub;
    public AccountPreferenceDataStore preferenceStore;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The listener is set before the store is attached, so the very first write already
        // dispatches an event with this fragment as source.
        this.preferenceStore.listener = key -> this.eventHub.dispatchFrom(this, new PreferenceChangedEvent(key));
        getPreferenceManager().setPreferenceDataStore(this.preferenceStore);
        setPreferencesFromResource(R.xml.account_preferences, rootKey);
    }
}
