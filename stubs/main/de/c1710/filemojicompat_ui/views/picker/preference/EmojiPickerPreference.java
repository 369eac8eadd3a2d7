// Stand-in for FilemojiCompat's emoji picker preference (de.c1710:filemojicompat-ui, not served): the
// preference whose dialog is EmojiPickerPreferenceFragment. Its summary is the stored pack's name;
// refreshSummary() shows it again after the dialog saved a choice.
package de.c1710.filemojicompat_ui.views.picker.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import app.emoji.pack.EmojiPackRegistry;
import app.emoji.pack.EmojiPackState;
import download.EmojiPack;

public class EmojiPickerPreference extends DialogPreference {
    public EmojiPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        refreshSummary();
    }

    public void refreshSummary() {
        EmojiPackRegistry registry = EmojiPackRegistry.instance;
        EmojiPack pack = registry == null ? null : registry.findPack(EmojiPackState.readPack(getContext()));
        setSummary(pack == null ? null : pack.name);
    }
}
