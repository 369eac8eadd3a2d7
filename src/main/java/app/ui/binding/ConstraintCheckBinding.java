/*
 * Holds the views of a constraint layout: two buttons, a check box, a text input, a label and a
 * circular progress indicator. The constructor stores each argument in its field, and getRoot
 * returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class ConstraintCheckBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final TextView label;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * progressIndicator is passed before label, the reverse of the field order. firstButton and
     * secondButton are both Button, so passing them swapped compiles and binds each name to the
     * wrong view.
     */
    public ConstraintCheckBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull CheckBox checkBox,
            @NonNull TextInputEditText input,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkBox = checkBox;
        this.input = input;
        this.label = label;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
