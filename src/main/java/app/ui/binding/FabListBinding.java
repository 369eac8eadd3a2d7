package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import app.common.MainToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * List screen with a floating action button; getRoot returns root, not swipeRefresh or anything inside
 * includedToolbar.
 */
public final class FabListBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final MainToolbarBinding includedToolbar;
    public final BackgroundMessageView messageView;
    public final CircularProgressIndicator progress;
    public final TuskySwipeRefreshLayout swipeRefresh;

    /**
     * includedToolbar comes first and root second, unlike the field order, and fab sits between
     * recyclerView and progress; callers must follow this order.
     */
    public FabListBinding(
            MainToolbarBinding includedToolbar,
            @NonNull CoordinatorLayout root,
            RecyclerView recyclerView,
            FloatingActionButton fab,
            CircularProgressIndicator progress,
            BackgroundMessageView messageView,
            TuskySwipeRefreshLayout swipeRefresh)
    {
        this.root = root;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.includedToolbar = includedToolbar;
        this.messageView = messageView;
        this.progress = progress;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
