// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: the row of an installed pack is bound again when the pack's removal
// starts and when it ends.
package emoji.pack.ui;

public final class DeletionListener {
    public final EmojiPackAdapter adapter;
    public final EmojiPackViewHolder holder;

    public DeletionListener(EmojiPackAdapter adapter, EmojiPackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onDeletionChanged() {
        ProgressListener.rebind(adapter, holder);
    }
}
