package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.common.MainToolbarBinding;

/**
 * Binds a coordinator layout with a ViewPager2 and an included empty-state binding. The included
 * views are reached through emptyState, not through fields here.
 */
public final class CoordinatorPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding emptyState;

    @NonNull
    public final ViewPager2 pager;

    public CoordinatorPagerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MainToolbarBinding emptyState,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
