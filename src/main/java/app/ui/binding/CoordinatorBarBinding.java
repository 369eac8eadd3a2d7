package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.common.MainToolbarBinding;

/**
 * Holds the root and an included main-toolbar binding, each stored exactly as passed; views of the
 * included layout live on includedToolbar.
 */
public final class CoordinatorBarBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    public CoordinatorBarBinding(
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
