// Stand-in for FilemojiCompat's pack selection listener (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: a row that shows a pack, in the pack's views, whose radio
// EmojiPack.select checks or unchecks.
package ui;

import emoji.pack.ui.EmojiPackViewHolder;

public final class PackItemHolder {
    public final EmojiPackViewHolder holder;

    public PackItemHolder(EmojiPackViewHolder holder) {
        this.holder = holder;
    }
}
