/*
 * Inflates R.xml.preferences and listens on the preference manager's SharedPreferences for the
 * whole life of the fragment. It registers in onCreatePreferences and unregisters in onDestroy.
 * Changes to keys that appear on this screen are sent out as PreferenceChangedEvent. Emoji-pack
 * picker preferences are intercepted: the pack list is refreshed first, and the picker dialog
 * opens only when that finishes and the fragment can still show it.
 */
package com.fenbevex.tusky.components.preference;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.TuskyApplication;
import com.fenbevex.tusky.appstore.EventHub;
import com.fenbevex.tusky.db.AccountManager;

import app.emoji.pack.EmojiPackRegistry;
import app.emoji.source.EmojiPackSource;
import app.events.PreferenceChangedEvent;
import de.c1710.filemojicompat_ui.views.picker.preference.EmojiPickerPreference;
import download.AlwaysTrueFunction;
import emojipicker.settings.EmojiPickerPreferenceFragment;
import settings.AppSettingsHelper;

/**
 * The app-wide preferences, kept in the app's default preferences file (the one the app
 * component's providers read); a change of one of them goes out on the app's event hub.
 */
public class PreferencesFragment extends Hilt_PreferencesFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public AccountManager accountManager;
    public AppSettingsHelper settingsHelper;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // The key is null when the file is cleared. Keys with no preference on this screen are
        // ignored, so other writers to the same file raise no event.
        if (key != null && findPreference(key) != null) {
            EventHub eventHub = (EventHub) ((TuskyApplication) requireActivity().getApplication()).appComponent.eventHub.get();
            eventHub.dispatchFrom(this, new PreferenceChangedEvent(key));
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, while the preference manager can still
        // be reached.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /** The emoji-pack picker opens once the pack list is fetched, with the packs (or the error row) it gives. */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!(preference instanceof EmojiPickerPreference)) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }
        EmojiPackSource source = new EmojiPackSource(requireContext());
        source.refresh(EmojiPackRegistry.instance, () -> {
            // The refresh can finish after the fragment has left or saved its state, and showing a
            // dialog at that point would throw, so the picker is then skipped.
            if (!isAdded() || isStateSaved()) {
                return;
            }
            EmojiPickerPreferenceFragment dialog = new EmojiPickerPreferenceFragment(source, AlwaysTrueFunction.ALWAYS_TRUE);
            Bundle arguments = new Bundle();
            arguments.putString("key", preference.getKey());
            dialog.setArguments(arguments);
            // Like an androidx preference dialog, the picker gets its preference from the "key"
            // argument and this fragment as its target.
            dialog.setTargetFragment(this, 0);
            dialog.show(getParentFragmentManager(), "emojiPicker");
        });
    }
}
