/*
 * Holds the views of a constraint layout: three buttons, three dividers and a title text. The
 * constructor stores each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View thirdDivider;

    /**
     * thirdDivider is passed before titleText, the reverse of the field order. A TextView is also
     * a View, so passing the title as thirdDivider compiles. The three buttons share one type, as
     * do the three dividers, so swaps within either group also compile.
     */
    public ConstraintButtonsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull View thirdDivider,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
