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
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final View divider;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final MaterialCardView card;

    /**
     * list and secondaryList are both RecyclerView, so swapping them compiles. includedToolbar is
     * passed before divider, the reverse of the fields.
     */
    public CardListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab,
            @NonNull RecyclerView list,
            @NonNull RecyclerView secondaryList,
            @NonNull MainToolbarBinding includedToolbar,
            @NonNull View divider,
            @NonNull MaterialCardView card) {
        this.rootView = rootView;
        this.fab = fab;
        this.list = list;
        this.secondaryList = secondaryList;
        this.divider = divider;
        this.includedToolbar = includedToolbar;
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
