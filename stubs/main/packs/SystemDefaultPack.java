// Stand-in for FilemojiCompat's system default pack (de.c1710:filemojicompat-ui, not served): the emoji that
// the device provides (emoji2's default configuration: the system's downloadable emoji font, or none when
// the device has no provider of it).
package packs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import app.emoji.pack.EmojiPackRegistry;
import download.EmojiPack;

public final class SystemDefaultPack extends EmojiPack {
    public static final String ID = "system_default";

    public SystemDefaultPack(String name, String description) {
        super(ID, name, description, null, null, null, null, true);
    }

    @Override
    public EmojiCompat.Config createLoader(Context context, EmojiPackRegistry repository) {
        return DefaultEmojiCompatConfig.create(context);
    }

    @Override
    public Drawable loadIcon(Context context) {
        return null;
    }
}
