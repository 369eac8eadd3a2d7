// Stand-in for FilemojiCompat's non-pack row (de.c1710:filemojicompat-ui, not served), under the name the app's
// code gives it: the row that says the packs could not be listed, whose icon tries again
// (app.actions.RetryListener). It has no emoji of its own.
package packs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.emoji2.text.EmojiCompat;

import app.emoji.pack.EmojiPackRegistry;
import download.EmojiPack;

public final class ErrorPack extends EmojiPack {
    public ErrorPack(String name, String message) {
        super("error", name, message, null, null, null, null, true);
    }

    @Override
    public EmojiCompat.Config createLoader(Context context, EmojiPackRegistry repository) {
        return null;
    }

    @Override
    public Drawable loadIcon(Context context) {
        return null;
    }
}
