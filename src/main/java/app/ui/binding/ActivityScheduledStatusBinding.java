/*
 * Gathers six views for a screen built around a refreshable list and stores them as final fields,
 * exactly as the caller passes them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import app.common.MainToolbarBinding;

/**
 * Binds a swipe-refresh list, a progress indicator, a message view and an included main toolbar,
 * with no floating button.
 */
public final class ActivityScheduledStatusBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding, not a view: the toolbar's widgets are its fields.
     */
    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final BackgroundMessageView messageView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TuskySwipeRefreshLayout refreshLayout;

    /**
     * includedToolbar comes before rootView, and progressIndicator before messageView, so the argument
     * order does not match the fields.
     */
    public ActivityScheduledStatusBinding(
            @NonNull MainToolbarBinding includedToolbar,
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView list,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull BackgroundMessageView messageView,
            @NonNull TuskySwipeRefreshLayout refreshLayout) {
        // Assignments go by name, so each field gets its own value despite the parameter order;
        // only the caller's argument list must follow that order.
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
        this.list = list;
        this.messageView = messageView;
        this.progressIndicator = progressIndicator;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CoordinatorLayout, not the refresh layout or the included toolbar's root.
        return rootView;
    }
}
