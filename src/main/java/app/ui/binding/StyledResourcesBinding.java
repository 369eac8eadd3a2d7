package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the styled parts of one item, either as views passed in or as objects built from theme
 * attributes. Every field is typed Object, so callers must cast to whatever the chosen constructor
 * stored.
 */
public final class StyledResourcesBinding implements ViewBinding {
    @NonNull
    public final Object rootView;

    @NonNull
    public final Object primaryButton;

    @NonNull
    public final Object leadingText;

    @NonNull
    public final Object secondaryButton;

    @NonNull
    public final Object trailingText;

    @NonNull
    public final Object backgroundLayout;

    @NonNull
    public final Object borderPaint;

    @NonNull
    public final Object secondaryText;

    /**
     * Each argument is stored unchanged in the field of the same name.
     */
    public StyledResourcesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button primaryButton,
            @NonNull TextView leadingText,
            @NonNull Button secondaryButton,
            @NonNull TextView trailingText,
            @NonNull ConstraintLayout backgroundLayout,
            @NonNull CheckBox borderPaint,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.leadingText = leadingText;
        this.secondaryButton = secondaryButton;
        this.trailingText = trailingText;
        this.backgroundLayout = backgroundLayout;
        this.borderPaint = borderPaint;
        this.secondaryText = secondaryText;
    }

    /**
     * Throws ClassCastException unless rootView holds a ConstraintLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return (ConstraintLayout) rootView;
    }

    // The (Context) constructor was Material's CalendarStyle, merged in by R8; the library builds its own.
}
