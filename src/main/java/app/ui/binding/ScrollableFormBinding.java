package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.common.MainToolbarBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Form screen binding; scrollView is a separate field, and b returns the CoordinatorLayout root
 * rather than the scroll container.
 */
public final class ScrollableFormBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    public final Button button;
    public final ImageButton imageButton;
    public final ImageView imageView;
    public final TextInputEditText textInput;
    public final RecyclerView recyclerView;
    public final ImageButton secondImageButton;
    public final ImageView secondImageView;
    public final MainToolbarBinding includedToolbar;
    public final MaterialCheckBox checkBox;
    public final TextInputEditText secondTextInput;
    public final CircularProgressIndicator progress;
    public final NestedScrollView scrollView;

    /**
     * ImageButton, ImageView and TextInputEditText each appear twice, with their first and second
     * occurrences far apart, so a swap compiles and binds the wrong view. includedToolbar is
     * stored as given.
     */
    public ScrollableFormBinding(
            @NonNull CoordinatorLayout root,
            Button button,
            ImageButton imageButton,
            ImageView imageView,
            TextInputEditText textInput,
            RecyclerView recyclerView,
            ImageButton secondImageButton,
            ImageView secondImageView,
            MainToolbarBinding includedToolbar,
            MaterialCheckBox checkBox,
            TextInputEditText secondTextInput,
            CircularProgressIndicator progress,
            NestedScrollView scrollView)
    {
        this.root = root;
        this.button = button;
        this.imageButton = imageButton;
        this.imageView = imageView;
        this.textInput = textInput;
        this.recyclerView = recyclerView;
        this.secondImageButton = secondImageButton;
        this.secondImageView = secondImageView;
        this.includedToolbar = includedToolbar;
        this.checkBox = checkBox;
        this.secondTextInput = secondTextInput;
        this.progress = progress;
        this.scrollView = scrollView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
