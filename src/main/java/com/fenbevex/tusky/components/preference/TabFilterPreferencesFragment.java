package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import com.fenbevex.tusky.R;

/**
 * What the active account's home timeline leaves out, kept in its account row through the
 * preference store.
 */
public class TabFilterPreferencesFragment extends Hilt_TabFilterPreferencesFragment {
    public AccountPreferenceDataStore preferenceStore;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setPreferenceDataStore(this.preferenceStore);
        setPreferencesFromResource(R.xml.tab_filter_preferences, rootKey);
    }
}
