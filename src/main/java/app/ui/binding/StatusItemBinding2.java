/*
 * Holds the views of a status row in a constraint layout: name, content and timestamp texts, a
 * separator, a media preview, reply and favorite counts and a list of replies. The constructor
 * stores each argument in its field, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.ClickableSpanTextView;
import com.fenbevex.tusky.view.MediaPreviewLayout;

public final class StatusItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ClickableSpanTextView contentText;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView timestampText;

    @NonNull
    public final MediaPreviewLayout mediaPreview;

    @NonNull
    public final TextView replyCountText;

    @NonNull
    public final TextView favoriteCountText;

    @NonNull
    public final RecyclerView repliesList;

    /**
     * The arguments match the field order. nameText, timestampText, replyCountText and
     * favoriteCountText are all TextView, so swapping any two of them compiles. separator is typed
     * View, so any view is accepted there.
     */
    public StatusItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView nameText,
            @NonNull ClickableSpanTextView contentText,
            @NonNull View separator,
            @NonNull TextView timestampText,
            @NonNull MediaPreviewLayout mediaPreview,
            @NonNull TextView replyCountText,
            @NonNull TextView favoriteCountText,
            @NonNull RecyclerView repliesList) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.contentText = contentText;
        this.separator = separator;
        this.timestampText = timestampText;
        this.mediaPreview = mediaPreview;
        this.replyCountText = replyCountText;
        this.favoriteCountText = favoriteCountText;
        this.repliesList = repliesList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
