/*
 * Sets up the tab filter preference screen so that every preference read and write goes through
 * preferenceStore instead of the default shared preferences. For each change the store reports, it
 * dispatches a PreferenceChangedEvent carrying the changed key from this fragment on the event
 * hub.
 */
package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;

import app.events.PreferenceChangedEvent;

/**
 * What the active account's home timeline leaves out, kept in its account row through the
 * preference store; each change goes out on the app's event hub.
 */
public class TabFilterPreferencesFragment extends Hilt_TabFilterPreferencesFragment {
    public AccountPreferenceDataStore preferenceStore;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        EventHub eventHub = (EventHub) ((TuskyApplication) requireActivity().getApplication()).appComponent.eventHub.get();
        // The store calls this with the key of each change it makes. The event carries only that
        // key, not the new value.
        this.preferenceStore.listener = key -> eventHub.dispatchFrom(this, new PreferenceChangedEvent(key));
        // Attached before setPreferencesFromResource, so the inflated preferences take their
        // starting values from the account store and write back to it, not to the default
        // SharedPreferences.
        getPreferenceManager().setPreferenceDataStore(this.preferenceStore);
        setPreferencesFromResource(R.xml.tab_filter_preferences, rootKey);
    }
}
