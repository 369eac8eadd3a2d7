/*
 * Holds the views of a frame layout: a list, a circular progress indicator and a message view. The
 * constructor stores each argument in its field, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;

public final class FrameProgressListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final BackgroundMessageView messageView;

    /**
     * After rootView the arguments run messageView, progressIndicator, list, the exact reverse of
     * the field order, so follow this signature.
     */
    public FrameProgressListBinding(
            @NonNull FrameLayout rootView,
            @NonNull BackgroundMessageView messageView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
        this.progressIndicator = progressIndicator;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
