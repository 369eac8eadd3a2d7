package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.common.MainToolbarBinding;

/**
 * Binds a coordinator layout with a ViewPager2 and an included main-toolbar binding. The included
 * views are reached through includedToolbar, not through fields here.
 */
public final class CoordinatorPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final ViewPager2 pager;

    public CoordinatorPagerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MainToolbarBinding includedToolbar,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
