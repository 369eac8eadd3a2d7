package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds a coordinator layout with a toolbar, an options button, a web view and a progress indicator.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView loginOptionsButton;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * After rootView, the arguments run progressIndicator, loginOptionsButton, toolbar and webView, largely
     * reversing the fields, so follow the signature.
     */
    public WebViewBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull TextView loginOptionsButton,
            @NonNull MaterialToolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.loginOptionsButton = loginOptionsButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
