package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import app.common.MainToolbarBinding;

/**
 * Binds a coordinator layout with a swipe-refresh list, a floating button, a loading indicator, a
 * message view and an included main toolbar.
 */
public final class CoordinatorRefreshListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final BackgroundMessageView messageView;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final TuskySwipeRefreshLayout refreshLayout;

    /**
     * includedToolbar is the first argument and rootView the second. fab comes after list, and
     * loadingIndicator before messageView, so the order matches none of the field list.
     */
    public CoordinatorRefreshListBinding(
            @NonNull MainToolbarBinding includedToolbar,
            @NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView list,
            @NonNull FloatingActionButton fab,
            @NonNull CircularProgressIndicator loadingIndicator,
            @NonNull BackgroundMessageView messageView,
            @NonNull TuskySwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.fab = fab;
        this.includedToolbar = includedToolbar;
        this.list = list;
        this.messageView = messageView;
        this.loadingIndicator = loadingIndicator;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
