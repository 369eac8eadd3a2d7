/*
 * Groups a card with two text fields and their surrounding layouts, so callers reach all five
 * views through final fields after a single constructor call.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The card itself is the view getRoot returns; the two input and layout pairs are plain references
 * stored as given.
 */
public final class TextInputCardBinding implements ViewBinding {
    @NonNull public final MaterialCardView cardView;
    public final TextInputEditText textInput;
    public final TextInputLayout textLayout;
    public final TextInputEditText secondTextInput;
    public final TextInputLayout secondTextLayout;

    /**
     * textInput and secondTextInput share one type and textLayout and secondTextLayout another,
     * and the parameters alternate input then layout, so order alone pairs each input with its
     * layout field.
     */
    public TextInputCardBinding(
            @NonNull MaterialCardView cardView,
            TextInputEditText textInput,
            TextInputLayout textLayout,
            TextInputEditText secondTextInput,
            TextInputLayout secondTextLayout)
    {
        this.cardView = cardView;
        this.textInput = textInput;
        this.textLayout = textLayout;
        this.secondTextInput = secondTextInput;
        this.secondTextLayout = secondTextLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return cardView;
    }
}
