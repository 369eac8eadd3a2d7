// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: the button that chooses a pack in the older version that is stored, on a
// row that offers a newer one; kind 0, on a downloading row, first stops the download.
package emoji.pack.ui;

import android.view.View;

import download.EmojiPack;
import packs.DownloadablePack;

public final class PackActionListener implements View.OnClickListener {
    public final DownloadablePack pack;
    public final EmojiPackAdapter adapter;
    public final int kind;

    public PackActionListener(DownloadablePack pack, EmojiPackAdapter adapter, int kind) {
        this.pack = pack;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            pack.cancelDownload();
        }
        EmojiPack.select(pack, view.getContext(), null, adapter.onSelect, adapter.defaultState, 2);
    }
}
