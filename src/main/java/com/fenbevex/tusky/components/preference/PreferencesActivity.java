/*
 * Picks a preference fragment from the intent's "type" extra and places it in the activity's
 * content view.
 */
package com.fenbevex.tusky.components.preference;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenbevex.tusky.BaseActivity;

/**
 * Hosts one preference screen, chosen by the "type" extra: 0 (or none) the app's preferences, 1
 * the account's, 2 its notifications', 3 its home tab filters. Its component is what the Hilt_
 * fragments inject from.
 */
public class PreferencesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment;
            // Any value without its own case, such as 7, falls to the app-wide preferences.
            switch (getIntent().getIntExtra("type", 0)) {
                case 1: fragment = new AccountPreferencesFragment(); break;
                case 2: fragment = new NotificationPreferencesFragment(); break;
                case 3: fragment = new TabFilterPreferencesFragment(); break;
                default: fragment = new PreferencesFragment(); break;
            }
            // commitNow adds the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }
}
