/*
 * Keeps references to a ConstraintLayout row's views, taken once through the constructor and read
 * through final fields; getRoot returns the layout, and no view is looked up, created or checked
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;

/**
 * Row with two images, a title, a MaterialSwitch, a button and a summary; getRoot returns root.
 */
public final class SwitchRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final MaterialSwitch toggleSwitch;
    public final ImageButton actionButton;
    public final TextView summaryText;

    /**
     * toggleSwitch is the only MaterialSwitch, but firstImage and secondImage, and titleText and
     * summaryText, each share a type, so only argument order keeps those pairs from being swapped.
     */
    public SwitchRowBinding(
            @NonNull ConstraintLayout root,
            ImageView firstImage,
            ImageView secondImage,
            TextView titleText,
            MaterialSwitch toggleSwitch,
            ImageButton actionButton,
            TextView summaryText)
    {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
        this.actionButton = actionButton;
        this.summaryText = summaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
