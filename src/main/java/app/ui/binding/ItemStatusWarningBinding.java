/*
 * Stores a warning row's eight views as final fields, exactly as the inflating caller supplies
 * them, with rootView as the row's outermost view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a status row with a content warning (item_status_warning), each field named
 * after its view's id.
 */
public final class ItemStatusWarningBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * warningToggle and warningMedia are both Buttons, so only their names tell them apart to
     * callers.
     */
    @NonNull
    public final Button warningToggle;

    @NonNull
    public final TextView warningContent;

    @NonNull
    public final Button warningMedia;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final ConstraintLayout warningHeader;

    @NonNull
    public final CheckBox warningSensitive;

    @NonNull
    public final TextView warningAuthor;

    /**
     * Each argument is stored unchanged in the field of the same name.
     */
    public ItemStatusWarningBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button warningToggle,
            @NonNull TextView warningContent,
            @NonNull Button warningMedia,
            @NonNull TextView warningText,
            @NonNull ConstraintLayout warningHeader,
            @NonNull CheckBox warningSensitive,
            @NonNull TextView warningAuthor) {
        // Because Button extends TextView and CheckBox extends Button, a button or the CheckBox
        // also fits any TextView parameter, and the CheckBox fits either Button one, so a swapped
        // argument compiles.
        this.rootView = rootView;
        this.warningToggle = warningToggle;
        this.warningContent = warningContent;
        this.warningMedia = warningMedia;
        this.warningText = warningText;
        this.warningHeader = warningHeader;
        this.warningSensitive = warningSensitive;
        this.warningAuthor = warningAuthor;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView, never warningHeader, though both are ConstraintLayouts.
        return rootView;
    }

    // The (Context) constructor was Material's CalendarStyle, merged in by R8; the library builds its own.
}
