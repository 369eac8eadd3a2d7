/*
 * Holds the views of a coordinator layout: a tab layout, a toolbar, a ViewPager2 and a divider.
 * The constructor stores each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View divider;

    /**
     * After rootView the arguments run divider, pager, tabLayout, toolbar, which is not the field
     * order. divider is typed View, so any of the other views also compiles in that position.
     */
    public TabPagerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull View divider,
            @NonNull ViewPager2 pager,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
