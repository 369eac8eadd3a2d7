package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.compose.view.PollPreviewView;

import androidx.viewbinding.ViewBinding;

/**
 * Poll dialog binding; getRoot returns root, and the other fields are stored exactly as passed, with no
 * null check.
 */
public final class ComposePollBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton actionButton;
    public final RecyclerView optionList;
    public final PollPreviewView pollPreview;
    public final TextView countText;

    /**
     * titleText, subtitleText and countText are all TextViews, so argument order is the only thing
     * tying each one to its view; a swap still compiles.
     */
    public ComposePollBinding(
            @NonNull ConstraintLayout root,
            TextView titleText,
            TextView subtitleText,
            ImageButton actionButton,
            RecyclerView optionList,
            PollPreviewView pollPreview,
            TextView countText)
    {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.optionList = optionList;
        this.pollPreview = pollPreview;
        this.countText = countText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
