package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Loading row with a message, a circular progress indicator and a retry button; getRoot returns root.
 */
public final class ProgressBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    public final TextView messageText;
    public final CircularProgressIndicator progress;
    public final Button retryButton;

    /**
     * A Button is a TextView too, so the retry button also fits the messageText slot without a
     * compile error.
     */
    public ProgressBinding(
            @NonNull LinearLayout root,
            TextView messageText,
            CircularProgressIndicator progress,
            Button retryButton)
    {
        this.root = root;
        this.messageText = messageText;
        this.progress = progress;
        this.retryButton = retryButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
