// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: on a downloadable row, the download icon (made with the adapter before the
// holder) fetches the pack's font and shows the row downloading; the remove button (made with the holder
// first) removes the older font that is stored.
package emoji.pack.ui;

import android.view.View;

import packs.DownloadablePack;

public final class IconClickListener implements View.OnClickListener {
    public final DownloadablePack pack;
    public final EmojiPackAdapter adapter;
    public final EmojiPackViewHolder holder;
    public final boolean remove;

    public IconClickListener(DownloadablePack pack, EmojiPackAdapter adapter, EmojiPackViewHolder holder) {
        this.pack = pack;
        this.adapter = adapter;
        this.holder = holder;
        this.remove = false;
    }

    public IconClickListener(DownloadablePack pack, EmojiPackViewHolder holder, EmojiPackAdapter adapter) {
        this.pack = pack;
        this.adapter = adapter;
        this.holder = holder;
        this.remove = true;
    }

    @Override
    public void onClick(View view) {
        if (remove) {
            pack.delete();
        } else {
            pack.download();
            ProgressListener.rebind(adapter, holder);
        }
    }
}
