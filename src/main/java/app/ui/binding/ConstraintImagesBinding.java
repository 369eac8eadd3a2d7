/*
 * Keeps references to a ConstraintLayout row's two images, title, action button and subtitle,
 * passed in once through the constructor and read back through final fields; getRoot returns the
 * layout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImagesBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final ImageButton actionButton;
    public final TextView subtitleText;

    /**
     * firstImage and secondImage, and likewise titleText and subtitleText, share types, so
     * argument position alone decides which field gets which view.
     */
    public ConstraintImagesBinding(
            @NonNull ConstraintLayout root,
            ImageView firstImage,
            ImageView secondImage,
            TextView titleText,
            ImageButton actionButton,
            TextView subtitleText)
    {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
