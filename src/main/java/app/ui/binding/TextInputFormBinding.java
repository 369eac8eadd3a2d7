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
 * Binds a form with a toolbar, an avatar, a text input and its layout, a submit button, a title
 * and two containers.
 */
public final class TextInputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final TextView titleText;

    /**
     * The argument order differs from the fields: toolbar is passed near the end, after avatar.
     * firstContainer and secondContainer are both LinearLayout, so passing them swapped compiles.
     */
    public TextInputFormBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText input,
            @NonNull TextInputLayout inputLayout,
            @NonNull MaterialButton submitButton,
            @NonNull LinearLayout firstContainer,
            @NonNull LinearLayout secondContainer,
            @NonNull ImageView avatar,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.input = input;
        this.toolbar = toolbar;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.avatar = avatar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
