// Stand-in for FilemojiCompat's emoji preference interface (de.c1710:filemojicompat-ui, not served), under
// the name the app's code gives it: told the id of each pack that EmojiPack.select chooses.
package callbacks;

import android.content.Context;

public interface PackSelectionListener {
    void onPackSelected(Context context, String id);
}
