// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: the buttons of an expanded row that open the pack's website (kind 1) or
// its licence (kind 0).
package emoji.pack.ui;

import android.content.Intent;
import android.view.View;

import download.EmojiPack;

public final class PackLinkListener implements View.OnClickListener {
    public final EmojiPack pack;
    public final EmojiPackViewHolder holder;
    public final int kind;

    public PackLinkListener(EmojiPack pack, EmojiPackViewHolder holder, int kind) {
        this.pack = pack;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        holder.itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, kind == 1 ? pack.website : pack.license));
    }
}
