/*
 * Holds direct references to the views of a row inside a ConstraintLayout, so callers reach the
 * action button and both texts without lookups; the constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Row with one ImageButton and two TextViews; getRoot returns root.
 */
public final class ButtonRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final ImageButton actionButton;
    public final TextView firstText;
    public final TextView secondText;

    /**
     * firstText and secondText share a type, so only argument order decides which view lands in
     * which field.
     */
    public ButtonRowBinding(
            @NonNull ConstraintLayout root,
            ImageButton actionButton,
            TextView firstText,
            TextView secondText)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
