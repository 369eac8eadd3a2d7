// Stand-in for FilemojiCompat's emoji preference interface (de.c1710:filemojicompat-ui, not served), under
// the name the first commit gives it: told the id of each pack that DownloadItem.select chooses.
package callbacks;

import android.content.Context;

public interface PackSelectionListener {
    void onPackSelected(Context context, String id);
}
