/*
 * Holds the views of a linear layout: two image buttons and a title text. The constructor stores
 * each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final TextView titleText;

    /**
     * The arguments match the field order. Both buttons are ImageButton, so a swapped call
     * compiles.
     */
    public LinearButtonsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
