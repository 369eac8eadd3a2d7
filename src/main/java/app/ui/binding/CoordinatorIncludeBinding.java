package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds only the root and an included main-toolbar binding. The included layout's own views are
 * reached through includedToolbar.
 */
public final class CoordinatorIncludeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    public CoordinatorIncludeBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MainToolbarBinding includedToolbar) {
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
