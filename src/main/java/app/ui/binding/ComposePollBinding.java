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
    public final TextView pollDuration;
    public final TextView pollDurationLabel;
    public final ImageButton addChoiceButton;
    public final RecyclerView pollChoices;
    public final PollPreviewView pollPreview;
    public final TextView pollChoiceCount;

    /**
     * pollDuration, pollDurationLabel and pollChoiceCount are all TextViews, so argument order is the only thing
     * tying each one to its view; a swap still compiles.
     */
    public ComposePollBinding(
            @NonNull ConstraintLayout root,
            TextView pollDuration,
            TextView pollDurationLabel,
            ImageButton addChoiceButton,
            RecyclerView pollChoices,
            PollPreviewView pollPreview,
            TextView pollChoiceCount)
    {
        this.root = root;
        this.pollDuration = pollDuration;
        this.pollDurationLabel = pollDurationLabel;
        this.addChoiceButton = addChoiceButton;
        this.pollChoices = pollChoices;
        this.pollPreview = pollPreview;
        this.pollChoiceCount = pollChoiceCount;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
