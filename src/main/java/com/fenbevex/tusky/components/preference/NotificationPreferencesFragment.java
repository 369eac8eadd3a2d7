/*
 * Shows the notification preferences on a new store built around the injected account manager.
 */
package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.db.AccountManager;

/**
 * Which notifications the active account gets, kept in its account row.
 */
public class NotificationPreferencesFragment extends Hilt_NotificationPreferencesFragment {
    public AccountManager accountManager;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The new store keeps its default no-op listener, so changes here are saved to the account
        // row but dispatch no event.
        getPreferenceManager().setPreferenceDataStore(new AccountPreferenceDataStore(this.accountManager));
        setPreferencesFromResource(R.xml.notification_preferences, rootKey);
    }
}
