package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds the root plus an included empty-state binding; views of the included layout are reached
 * through emptyState.
 */
public final class CoordinatorSearchBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding emptyState;

    public CoordinatorSearchBinding(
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
