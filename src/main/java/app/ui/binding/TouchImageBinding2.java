/*
 * Holds the views of a linear layout: two buttons, a text input and a TouchImageView. The
 * constructor stores each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ortiz.touchview.TouchImageView;

public final class TouchImageBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextInputEditText textInput;

    @NonNull
    public final TouchImageView image;

    @NonNull
    public final Button secondButton;

    /**
     * The arguments match the field order. firstButton and secondButton are both Button, so a
     * swapped call compiles.
     */
    public TouchImageBinding2(
            @NonNull LinearLayout rootView,
            @NonNull Button firstButton,
            @NonNull TextInputEditText textInput,
            @NonNull TouchImageView image,
            @NonNull Button secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.textInput = textInput;
        this.image = image;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
