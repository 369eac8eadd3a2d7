// Stand-in for FilemojiCompat's custom pack (de.c1710:filemojicompat-ui, not served), under the name the app's
// code gives it: an installed pack whose row is hidden while its files are removed
// (EmojiPackAdapter.bindPlaceholder). The program lists none.
package packs;

import android.net.Uri;

import version.EmojiVersion;

public abstract class PlaceholderPack extends InstalledPack {
    protected PlaceholderPack(String id, String name, String description, EmojiVersion version, Uri website, Uri license) {
        super(id, name, description, version, website, license);
    }
}
