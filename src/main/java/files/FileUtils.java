/*
 * Creates uniquely named empty image files under the cache's images folder, making the folder
 * first when it is absent.
 */
package files;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files of the app's own. Images it writes (the cropper's output) go to the "images" folder of
 * the cache, which the manifest's file provider shares.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A new empty file with the given suffix (".png", ".jpg") for an image. */
    public static File createImageFile(Context context, String suffix) throws IOException {
        File folder = new File(context.getCacheDir(), "images");
        // The result is ignored, since false also means the folder already exists; createTempFile
        // throws IOException if the folder still cannot be used.
        folder.mkdirs();
        return File.createTempFile("image", suffix, folder);
    }
}
