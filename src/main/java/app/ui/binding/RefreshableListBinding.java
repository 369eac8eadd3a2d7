package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import included.IncludedBinding;
import L1.a_2;

/**
 * List screen binding; includedBinding is held as given and b returns root, not anything inside
 * it.
 */
public final class RefreshableListBinding implements a_2 {
    @NonNull public final CoordinatorLayout root;
    public final RecyclerView recyclerView;
    public final BackgroundMessageView messageView;
    public final IncludedBinding includedBinding;
    public final CircularProgressIndicator progress;
    public final TuskySwipeRefreshLayout swipeRefresh;

    /**
     * includedBinding comes first and root second, unlike the field order, and progress precedes
     * messageView; callers must follow this parameter order.
     */
    public RefreshableListBinding(
            IncludedBinding includedBinding,
            @NonNull CoordinatorLayout root,
            RecyclerView recyclerView,
            CircularProgressIndicator progress,
            BackgroundMessageView messageView,
            TuskySwipeRefreshLayout swipeRefresh)
    {
        this.root = root;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.includedBinding = includedBinding;
        this.progress = progress;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public final View b() {
        return root;
    }
}
