/*
 * Parses a string into a Uri and starts an empty item list.
 */
package app.image;

import android.net.Uri;

import java.util.ArrayList;

public final class ImageSource {
    public final Uri uri;
    public final ArrayList items = new ArrayList();

    public ImageSource(String str) {
        Uri uri = Uri.parse(str);
        this.uri = uri;
    }
}
