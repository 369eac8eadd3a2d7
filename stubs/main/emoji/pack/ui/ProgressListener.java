// Stand-in for a listener of FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the
// name the app's code gives it: a downloading row hears its pack's download. The bar follows the bytes
// read; when the download ends (done, failed or cancelled) the row is bound again for the pack's new state.
package emoji.pack.ui;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.DownloadListener;
import packs.DownloadablePack;

import java.io.IOException;

public final class ProgressListener implements DownloadListener {
    public final DownloadablePack pack;
    public final EmojiPackAdapter adapter;
    public final EmojiPackViewHolder holder;

    public ProgressListener(DownloadablePack pack, EmojiPackAdapter adapter, EmojiPackViewHolder holder) {
        this.pack = pack;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgress(long total, long downloaded) {
        adapter.mainHandler.post(() -> {
            holder.progressBar.setIndeterminate(total == 0);
            holder.progressBar.setProgress(EmojiPackAdapter.computeProgressValue(holder.progressBar.getMax(), total, downloaded));
        });
    }

    @Override
    public void onDone() {
        rebind(adapter, holder);
    }

    @Override
    public void onFailure(IOException error) {
        rebind(adapter, holder);
    }

    @Override
    public void onCancelled() {
        rebind(adapter, holder);
    }

    /** Binds the holder's row again, on the main thread. */
    static void rebind(EmojiPackAdapter adapter, EmojiPackViewHolder holder) {
        adapter.mainHandler.post(() -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(position);
            }
        });
    }
}
