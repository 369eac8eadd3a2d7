// Stand-in for FilemojiCompat's pack selection listener (de.c1710:filemojicompat-ui, not served), under the
// name the first commit gives it: a row that shows a pack, in the pack's views, whose radio
// DownloadItem.select checks or unchecks.
package ui;

import emoji.pack.ui.EmojiPackViewHolder;

public final class PackItemHolder {
    public final EmojiPackViewHolder binding;

    public PackItemHolder(EmojiPackViewHolder binding) {
        this.binding = binding;
    }
}
