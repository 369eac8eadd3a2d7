/*
 * Holds the views of a constraint layout: a chip, a chip group, an icon, an action button and a
 * label. The constructor stores each argument in the field of the same name, and getRoot returns
 * the layout passed first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Chip chip;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView label;

    /**
     * The arguments follow the field order, so callers can match them one to one. Nothing is
     * checked; each reference is stored as passed.
     */
    public ChipGroupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Chip chip,
            @NonNull ChipGroup chipGroup,
            @NonNull ImageView icon,
            @NonNull ImageButton actionButton,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.chip = chip;
        this.chipGroup = chipGroup;
        this.icon = icon;
        this.actionButton = actionButton;
        this.label = label;
    }

    /**
     * Returns the same layout instance on every call, the one given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
