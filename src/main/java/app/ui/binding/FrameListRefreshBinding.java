/*
 * Holds the views of a frame layout: a list, a swipe-refresh layout and a message view. The
 * constructor stores each argument in its field, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

public final class FrameListRefreshBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TuskySwipeRefreshLayout refreshLayout;

    @NonNull
    public final BackgroundMessageView messageView;

    /**
     * messageView is passed second, right after rootView, although its field is declared last.
     * Follow this signature, not the field list.
     */
    public FrameListRefreshBinding(
            @NonNull FrameLayout rootView,
            @NonNull BackgroundMessageView messageView,
            @NonNull RecyclerView list,
            @NonNull TuskySwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
