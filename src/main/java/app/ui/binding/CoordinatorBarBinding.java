package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds the root and an included empty-state binding, each stored exactly as passed; views of the
 * included layout live on emptyState.
 */
public final class CoordinatorBarBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding emptyState;

    public CoordinatorBarBinding(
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
