/*
 * Inflates the list_item_buttons layout and binds its four child views by ID, or builds the holder
 * from views a caller already has. inflate looks up each child in a fixed order, stops at the
 * first one missing and throws with that view's resource name; otherwise it casts the inflated
 * root to LinearLayout and passes everything to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbevex.tusky.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemButtonsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    public final ImageButton firstButton;
    public final TextView textView;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;

    public ListItemButtonsBinding(
            @NonNull LinearLayout root,
            ImageButton firstButton,
            TextView textView,
            ImageButton secondButton,
            ImageButton thirdButton)
    {
        this.root = root;
        this.firstButton = firstButton;
        this.textView = textView;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    /**
     * parent is used only to supply layout parameters because attachToRoot is false, so attaching
     * the returned root is left to the caller.
     */
    @NonNull
    public static ListItemButtonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent)
    {
        View root = inflater.inflate(R.layout.list_item_buttons, parent, false);

        // Declared outside the labeled block so the last ID tried is still in scope for the error
        // message after a break.
        int id;
        // Leaves the block as soon as a required child view is missing.
        missingId: {
            ImageButton firstButton;
            // Each lookup sets id before the null test, so if textView is missing, id holds
            // R.id.textView and the message names it rather than firstButton; a view of another
            // class makes the cast throw ClassCastException instead.
            if ((firstButton = (ImageButton) ViewBindings.findChildViewById(root, id = R.id.firstButton)) == null) {
                break missingId;
            }

            TextView textView;
            if ((textView = (TextView) ViewBindings.findChildViewById(root, id = R.id.textView)) == null) {
                break missingId;
            }

            ImageButton secondButton;
            if ((secondButton = (ImageButton) ViewBindings.findChildViewById(root, id = R.id.secondButton)) == null) {
                break missingId;
            }

            ImageButton thirdButton;
            if ((thirdButton = (ImageButton) ViewBindings.findChildViewById(root, id = R.id.thirdButton)) == null) {
                break missingId;
            }

            return new ListItemButtonsBinding((LinearLayout) root, firstButton, textView, secondButton,
                    thirdButton);
        }
        String missingIdName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingIdName);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
