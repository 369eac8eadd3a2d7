// Stand-in for FilemojiCompat's emoji preference (de.c1710:filemojicompat-ui, not served), under the name the app's
// code gives it: the chosen pack's id, stored in the app's preferences under KEY (savePack,
// readPack; the system default when none is stored). While the picker is open, a pack chosen in it
// (onPackSelected) waits in pendingPack until the dialog is confirmed.
package app.emoji.pack;

import android.content.Context;

import androidx.preference.PreferenceManager;

import callbacks.PackSelectionListener;
import packs.SystemDefaultPack;

public final class EmojiPackState implements PackSelectionListener {
    public static final String KEY = "emojiPack";
    public static final EmojiPackState DEFAULT = new EmojiPackState();
    public static final EmojiPackState store = DEFAULT;
    public static String pendingPack;

    @Override
    public void onPackSelected(Context context, String id) {
        pendingPack = id;
    }

    public void savePack(Context context, String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, id).apply();
    }

    public static String readPack(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, SystemDefaultPack.ID);
    }
}
