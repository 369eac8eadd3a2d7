package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.common.MainToolbarBinding;

/**
 * Binds a coordinator layout with a floating button, a card, a divider, two lists and an included
 * main toolbar.
 */
public final class CardListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton addTabButton;

    @NonNull
    public final RecyclerView addedTabs;

    @NonNull
    public final RecyclerView availableTabs;

    @NonNull
    public final View tabsDivider;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final MaterialCardView tabsHint;

    /**
     * addedTabs and availableTabs are both RecyclerView, so swapping them compiles. includedToolbar is
     * passed before tabsDivider, the reverse of the fields.
     */
    public CardListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton addTabButton,
            @NonNull RecyclerView addedTabs,
            @NonNull RecyclerView availableTabs,
            @NonNull MainToolbarBinding includedToolbar,
            @NonNull View tabsDivider,
            @NonNull MaterialCardView tabsHint) {
        this.rootView = rootView;
        this.addTabButton = addTabButton;
        this.addedTabs = addedTabs;
        this.availableTabs = availableTabs;
        this.tabsDivider = tabsDivider;
        this.includedToolbar = includedToolbar;
        this.tabsHint = tabsHint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
