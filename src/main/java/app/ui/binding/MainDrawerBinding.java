/*
 * Holds the views of the main drawer screen: a drawer layout root plus twelve views, namely an app
 * bar, two toolbars, two adaptive tab layouts, a pager, a bottom app bar, a floating button, a
 * drawer slider, a second drawer layout, a progress indicator and a coordinator layout. The
 * constructor stores each argument in its field, and getRoot returns the root drawer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.AdaptiveTabLayout;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public final class MainDrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final MaterialToolbar secondaryToolbar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AdaptiveTabLayout tabLayout;

    @NonNull
    public final AdaptiveTabLayout secondaryTabLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final BottomAppBar bottomBar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MaterialDrawerSliderView drawerView;

    /**
     * Shares its type with rootView, but getRoot returns rootView, never this field.
     */
    @NonNull
    public final DrawerLayout navigationDrawer;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The argument order differs from the fields. secondaryToolbar is declared right after
     * rootView but passed second to last, and pager comes last. Several pairs share a type, so a
     * swap compiles: rootView and navigationDrawer, tabLayout and secondaryTabLayout, toolbar and
     * secondaryToolbar.
     */
    public MainDrawerBinding(
            @NonNull DrawerLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull BottomAppBar bottomBar,
            @NonNull AdaptiveTabLayout tabLayout,
            @NonNull FloatingActionButton fab,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull MaterialDrawerSliderView drawerView,
            @NonNull DrawerLayout navigationDrawer,
            @NonNull MaterialToolbar toolbar,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull AdaptiveTabLayout secondaryTabLayout,
            @NonNull MaterialToolbar secondaryToolbar,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.secondaryToolbar = secondaryToolbar;
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.secondaryTabLayout = secondaryTabLayout;
        this.pager = pager;
        this.bottomBar = bottomBar;
        this.fab = fab;
        this.drawerView = drawerView;
        this.navigationDrawer = navigationDrawer;
        this.toolbar = toolbar;
        this.progressIndicator = progressIndicator;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
