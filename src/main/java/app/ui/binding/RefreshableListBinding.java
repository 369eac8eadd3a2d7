package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import app.common.MainToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * List screen binding; includedToolbar is held as given and getRoot returns root, not anything inside
 * it.
 */
public final class RefreshableListBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    public final RecyclerView recyclerView;
    public final BackgroundMessageView messageView;
    public final MainToolbarBinding includedToolbar;
    public final CircularProgressIndicator progress;
    public final TuskySwipeRefreshLayout swipeRefresh;

    /**
     * includedToolbar comes first and root second, unlike the field order, and progress precedes
     * messageView; callers must follow this parameter order.
     */
    public RefreshableListBinding(
            MainToolbarBinding includedToolbar,
            @NonNull CoordinatorLayout root,
            RecyclerView recyclerView,
            CircularProgressIndicator progress,
            BackgroundMessageView messageView,
            TuskySwipeRefreshLayout swipeRefresh)
    {
        this.root = root;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.includedToolbar = includedToolbar;
        this.progress = progress;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
