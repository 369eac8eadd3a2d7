/*
 * Stores the two references as final fields, so a re-inflated layout needs a new instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds the root plus an included main-toolbar binding; views of the included layout are reached
 * through includedToolbar.
 */
public final class ActivityViewThreadBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    public ActivityViewThreadBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MainToolbarBinding includedToolbar) {
        // Both arguments are @NonNull by annotation only; a null would be stored without
        // complaint.
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the coordinator, never the root of the toolbar binding.
        return rootView;
    }
}
