package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.db.AccountManager;

import settings.AppSettingsHelper;

/**
 * The app-wide preferences, kept in the app's default preferences file (the one the app
 * component's providers read).
 */
public class PreferencesFragment extends Hilt_PreferencesFragment {
    public AccountManager accountManager;
    public AppSettingsHelper appInfo;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
