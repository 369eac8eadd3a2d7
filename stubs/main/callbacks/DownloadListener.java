// Stand-in for FilemojiCompat's download listener (de.c1710:filemojicompat-ui, not served), under the name
// the app's code gives it: what a pack's download reports. onProgress gets the file's length first (0 when
// the server gives none) and the bytes read so far second, as ProgressBroadcaster names them.
package callbacks;

import java.io.IOException;

public interface DownloadListener {
    void onProgress(long total, long downloaded);

    void onDone();

    void onFailure(IOException error);

    void onCancelled();
}
