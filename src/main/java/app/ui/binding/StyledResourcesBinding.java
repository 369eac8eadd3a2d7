package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import attrs.StyleableAttrs;
import style.ItemStyles;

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

    /**
     * Each index passed to a read below selects an entry of StyleableAttrs.ITEM_STYLE_ATTRS, not a
     * resource id.
     */
    public StyledResourcesBinding(@NonNull Context context) {
        TypedArray array = context.obtainStyledAttributes(android.support.v4.media.session.b_2.O(context, 2130969440,
                com.google.android.material.datepicker.k.class.getCanonicalName()).data, StyleableAttrs.ITEM_STYLE_ATTRS);
        // getResourceId returns the default 0 when the attribute at that index is unset.
        this.rootView = ItemStyles.fromResource(context, array.getResourceId(4, 0));
        this.secondaryText = ItemStyles.fromResource(context, array.getResourceId(2, 0));
        this.backgroundLayout = ItemStyles.fromResource(context, array.getResourceId(3, 0));
        this.primaryButton = ItemStyles.fromResource(context, array.getResourceId(5, 0));
        ColorStateList colors = com.bumptech.glide.c_2.J(context, array, 7);
        this.secondaryButton = ItemStyles.fromResource(context, array.getResourceId(9, 0));
        this.leadingText = ItemStyles.fromResource(context, array.getResourceId(8, 0));
        this.trailingText = ItemStyles.fromResource(context, array.getResourceId(10, 0));
        // The paint takes only the default colour of the state list, so per-state colours never
        // reach it.
        this.borderPaint = new Paint();
        ((Paint) this.borderPaint).setColor(colors.getDefaultColor());
        // Recycled last because a recycled TypedArray may not be read again, so every read above
        // must come before this call.
        array.recycle();
    }
}
