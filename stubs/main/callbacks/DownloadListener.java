// Stand-in for FilemojiCompat's download listener (de.c1710:filemojicompat-ui, not served), under the name
// the first commit gives it: what a pack's download reports. onProgress gets the bytes read so far first and
// the file's length second (-1 when the server gives none).
package callbacks;

import java.io.IOException;

public interface DownloadListener {
    void onProgress(long bytesRead, long contentLength);

    void onDone();

    void onFailure(IOException error);

    void onCancelled();
}
