package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds only the root and an included empty-state binding. The included layout's own views are
 * reached through emptyState.
 */
public final class CoordinatorIncludeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding emptyState;

    public CoordinatorIncludeBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MainToolbarBinding emptyState) {
        this.rootView = rootView;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
