package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds a form with a toolbar, a logo, a text input and its layout, a submit button, an info text
 * and two containers.
 */
public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText domainEditText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputLayout domainTextInputLayout;

    @NonNull
    public final MaterialButton loginButton;

    @NonNull
    public final ImageView loginLogo;

    @NonNull
    public final LinearLayout loginInputLayout;

    @NonNull
    public final LinearLayout loginLoadingLayout;

    @NonNull
    public final TextView wellKnownDebugInfoTextView;

    /**
     * The argument order differs from the fields: toolbar is passed near the end, after loginLogo.
     * loginInputLayout and loginLoadingLayout are both LinearLayout, so passing them swapped compiles.
     */
    public TextInputFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText domainEditText,
            @NonNull TextInputLayout domainTextInputLayout,
            @NonNull MaterialButton loginButton,
            @NonNull LinearLayout loginInputLayout,
            @NonNull LinearLayout loginLoadingLayout,
            @NonNull ImageView loginLogo,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView wellKnownDebugInfoTextView) {
        this.rootView = rootView;
        this.domainEditText = domainEditText;
        this.toolbar = toolbar;
        this.domainTextInputLayout = domainTextInputLayout;
        this.loginButton = loginButton;
        this.loginInputLayout = loginInputLayout;
        this.loginLoadingLayout = loginLoadingLayout;
        this.loginLogo = loginLogo;
        this.wellKnownDebugInfoTextView = wellKnownDebugInfoTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
