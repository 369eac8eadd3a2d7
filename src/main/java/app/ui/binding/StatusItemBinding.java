/*
 * Builds a view holder for a status_item row: inflate creates the layout, finds its eight required
 * children by ID in a fixed order and hands them, with the root, to the constructor. If any child
 * is missing, lookup stops there and an exception names the missing ID, so a binding returned by
 * inflate has no null child field. The constructor can also be called directly with views obtained
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.view.ClickableSpanTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final ImageButton actionButton;
    public final ClickableSpanTextView contentText;
    public final ImageView avatar;
    public final ImageView boostIcon;
    public final TextView displayNameText;
    public final TextView accountText;
    public final ImageButton moreButton;
    public final TextView timestampText;

    /**
     * avatar and boostIcon, actionButton and moreButton, and displayNameText, accountText and
     * timestampText each share a type, so argument order is the only guard against swapped views.
     */
    public StatusItemBinding(
            @NonNull ConstraintLayout root,
            ImageButton actionButton,
            ClickableSpanTextView contentText,
            ImageView avatar,
            ImageView boostIcon,
            TextView displayNameText,
            TextView accountText,
            ImageButton moreButton,
            TextView timestampText)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.contentText = contentText;
        this.avatar = avatar;
        this.boostIcon = boostIcon;
        this.displayNameText = displayNameText;
        this.accountText = accountText;
        this.moreButton = moreButton;
        this.timestampText = timestampText;
    }

    @NonNull
    public static StatusItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        // With attachToRoot false, parent supplies layout parameters only and the inflated root
        // comes back unattached.
        View root = inflater.inflate(R.layout.status_item, parent, false);

        // Kept outside the labeled block so it still holds the last ID tried when the message is
        // built after a break.
        int id;
        // Leaves the block as soon as a required child view is missing.
        missingId: {
            ImageButton actionButton;
            // findChildViewById infers its return type from the variable, so no cast is written; a
            // view of another class fails with ClassCastException at this assignment.
            if ((actionButton = ViewBindings.findChildViewById(root, id = R.id.actionButton)) == null) {
                break missingId;
            }

            ClickableSpanTextView contentText;
            if ((contentText = ViewBindings.findChildViewById(root, id = R.id.contentText)) == null) {
                break missingId;
            }

            ImageView avatar;
            if ((avatar = ViewBindings.findChildViewById(root, id = R.id.avatar)) == null) {
                break missingId;
            }

            ImageView boostIcon;
            if ((boostIcon = ViewBindings.findChildViewById(root, id = R.id.boostIcon)) == null) {
                break missingId;
            }

            TextView displayNameText;
            if ((displayNameText = ViewBindings.findChildViewById(root, id = R.id.displayNameText)) == null) {
                break missingId;
            }

            TextView accountText;
            if ((accountText = ViewBindings.findChildViewById(root, id = R.id.accountText)) == null) {
                break missingId;
            }

            ImageButton moreButton;
            if ((moreButton = ViewBindings.findChildViewById(root, id = R.id.moreButton)) == null) {
                break missingId;
            }

            TextView timestampText;
            if ((timestampText = ViewBindings.findChildViewById(root, id = R.id.timestampText)) == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the cast requires the layout's
            // top-level view to be a ConstraintLayout.
            return new StatusItemBinding((ConstraintLayout) root, actionButton, contentText, avatar,
                    boostIcon, displayNameText, accountText, moreButton, timestampText);
        }
        // Example: if actionButton and contentText are found but avatar is not, id was last set to
        // R.id.avatar, and getResourceName turns it into its package:type/entry name for the
        // message.
        String missingIdName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingIdName);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
