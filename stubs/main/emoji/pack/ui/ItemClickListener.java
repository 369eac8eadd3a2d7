// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: on a selectable row, kind 0 (the radio) chooses the pack, and kind 1 (the
// remove button) removes an installed pack's files.
package emoji.pack.ui;

import android.view.View;

import download.EmojiPack;
import packs.InstalledPack;

public final class ItemClickListener implements View.OnClickListener {
    public final EmojiPack pack;
    public final EmojiPackViewHolder holder;
    public final EmojiPackAdapter adapter;
    public final int kind;

    public ItemClickListener(EmojiPack pack, EmojiPackViewHolder holder, EmojiPackAdapter adapter, int kind) {
        this.pack = pack;
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            EmojiPack.select(pack, view.getContext(), null, adapter.onSelect, adapter.defaultState, 2);
        } else {
            ((InstalledPack) pack).delete();
        }
    }
}
