// Stand-in for FilemojiCompat's deletable pack (de.c1710:filemojicompat-ui, not served), under the name the app's
// code gives it: a pack with files of its own that the user can remove. While the removal runs,
// deletion is its thread and the pack's rows show it as going (EmojiPackAdapter.bindPlaceholder); its
// rows hear of the start and the end through deletionListeners.
package packs;

import android.net.Uri;

import download.EmojiPack;
import emoji.pack.ui.DeletionListener;
import version.EmojiVersion;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class InstalledPack extends EmojiPack {
    public final CopyOnWriteArrayList<DeletionListener> deletionListeners = new CopyOnWriteArrayList<>();
    public Thread deletion;

    protected InstalledPack(String id, String name, String description, EmojiVersion version, Uri website, Uri license) {
        super(id, name, description, version, website, license, null, true);
    }

    /** Removes the pack's files in the background; a removal under way goes on alone. */
    public final synchronized void delete() {
        if (deletion != null) {
            return;
        }
        deletion = new Thread(() -> {
            removeFiles();
            synchronized (this) {
                deletion = null;
            }
            deletionChanged();
        }, "emoji pack removal");
        deletionChanged();
        deletion.start();
    }

    protected abstract void removeFiles();

    private void deletionChanged() {
        for (DeletionListener listener : deletionListeners) {
            listener.onDeletionChanged();
        }
    }
}
