package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;

import app.common.MainToolbarBinding;

/**
 * Binds a coordinator layout holding a floating button, a list, a progress indicator, a message
 * view and an included main-toolbar binding.
 */
public final class CoordinatorFabListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MainToolbarBinding includedToolbar;

    @NonNull
    public final BackgroundMessageView messageView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * The argument order differs from the field order: messageView and progressIndicator come
     * before recyclerView and includedToolbar. Follow this signature, not the field list.
     */
    public CoordinatorFabListBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull FloatingActionButton fab,
            @NonNull BackgroundMessageView messageView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull RecyclerView recyclerView,
            @NonNull MainToolbarBinding includedToolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.includedToolbar = includedToolbar;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
