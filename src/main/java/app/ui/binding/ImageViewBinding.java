/*
 * Wraps a single ImageView that is its own root, so getRoot returns that same view and the binding
 * holds nothing else.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
    @NonNull public final ImageView imageView;

    public ImageViewBinding(@NonNull ImageView imageView) {
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return imageView;
    }
}
