/*
 * Holds the form screen's views for one-time wiring: a caller passes every view, plus a nested
 * toolbar binding, to the constructor and then works through the final fields. The constructor
 * stores each argument unchanged and performs no lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.common.MainToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Form screen binding; editProfileScroll is a separate field, and getRoot returns the CoordinatorLayout root
 * rather than the scroll container.
 */
public final class ScrollableFormBinding implements ViewBinding {
    /**
     * Only root is annotated non-null; the remaining twelve fields carry no nullness annotation.
     */
    @NonNull public final CoordinatorLayout root;
    public final Button editProfileAddField;
    /**
     * editProfileClearDisplayName and editProfileRemoveAvatar are ImageButtons while
     * editProfileClearNote and editProfileRemoveHeader are plain ImageViews, so code treating
     * these four alike can rely only on ImageView members.
     */
    public final ImageButton editProfileClearDisplayName;
    public final ImageView editProfileClearNote;
    public final TextInputEditText editProfileDisplayName;
    /**
     * editProfileFields is only a RecyclerView reference; nothing here sets an adapter or layout
     * manager on it.
     */
    public final RecyclerView editProfileFields;
    public final ImageButton editProfileRemoveAvatar;
    public final ImageView editProfileRemoveHeader;
    public final MainToolbarBinding includedToolbar;
    /**
     * editProfileLocked is the only MaterialCheckBox parameter, so the compiler rejects any other
     * view passed in its place.
     */
    public final MaterialCheckBox editProfileLocked;
    public final TextInputEditText editProfileNote;
    public final CircularProgressIndicator editProfileProgress;
    public final NestedScrollView editProfileScroll;

    /**
     * ImageButton, ImageView and TextInputEditText each appear twice, with their first and second
     * occurrences far apart, so a swap compiles and binds the wrong view. includedToolbar is
     * stored as given.
     */
    public ScrollableFormBinding(
            @NonNull CoordinatorLayout root,
            Button editProfileAddField,
            ImageButton editProfileClearDisplayName,
            ImageView editProfileClearNote,
            TextInputEditText editProfileDisplayName,
            RecyclerView editProfileFields,
            ImageButton editProfileRemoveAvatar,
            ImageView editProfileRemoveHeader,
            MainToolbarBinding includedToolbar,
            MaterialCheckBox editProfileLocked,
            TextInputEditText editProfileNote,
            CircularProgressIndicator editProfileProgress,
            NestedScrollView editProfileScroll)
    {
        // Assignments mirror the parameter list one for one; no argument is validated, so a null
        // view surfaces only when a caller uses that field.
        this.root = root;
        this.editProfileAddField = editProfileAddField;
        this.editProfileClearDisplayName = editProfileClearDisplayName;
        this.editProfileClearNote = editProfileClearNote;
        this.editProfileDisplayName = editProfileDisplayName;
        this.editProfileFields = editProfileFields;
        this.editProfileRemoveAvatar = editProfileRemoveAvatar;
        this.editProfileRemoveHeader = editProfileRemoveHeader;
        this.includedToolbar = includedToolbar;
        this.editProfileLocked = editProfileLocked;
        this.editProfileNote = editProfileNote;
        this.editProfileProgress = editProfileProgress;
        this.editProfileScroll = editProfileScroll;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
