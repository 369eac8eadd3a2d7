/*
 * Fans out download callbacks to every registered listener while recording the latest state: the
 * failure, the cancelled and completed flags, and the byte counts. Each callback stores its state
 * before notifying, so a listener that reads these fields back during the call sees the new
 * values.
 */
package download;

import callbacks.DownloadListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressBroadcaster implements DownloadListener {
    /**
     * Iterators over a CopyOnWriteArrayList work on a snapshot, so adding or removing a listener
     * during a broadcast does not disturb the loop in progress.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public IOException error;
    public boolean cancelled;
    public boolean completed;
    public long totalBytes;
    public long downloadedBytes;

    @Override
    public final void onFailure(IOException error) {
        this.error = error;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((DownloadListener) it.next()).onFailure(this.error);
        }
    }

    @Override
    public final void onDone() {
        this.completed = true;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((DownloadListener) it.next()).onDone();
        }
    }

    @Override
    public final void onProgress(long total, long downloaded) {
        // Only the most recent pair is kept; earlier progress values are overwritten.
        this.totalBytes = total;
        this.downloadedBytes = downloaded;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((DownloadListener) it.next()).onProgress(this.totalBytes, this.downloadedBytes);
        }
    }

    @Override
    public final void onCancelled() {
        this.cancelled = true;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((DownloadListener) it.next()).onCancelled();
        }
    }
}
