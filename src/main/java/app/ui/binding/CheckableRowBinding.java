package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Row holding a CheckBox, a RadioButton and a TextView inside a FrameLayout root returned by getRoot.
 */
public final class CheckableRowBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    public final CheckBox checkBox;
    public final TextView textView;
    public final RadioButton radioButton;

    /**
     * CheckBox and RadioButton are TextViews too, so either also fits the textView slot.
     */
    public CheckableRowBinding(
            @NonNull FrameLayout root,
            CheckBox checkBox,
            TextView textView,
            RadioButton radioButton)
    {
        this.root = root;
        this.checkBox = checkBox;
        this.textView = textView;
        this.radioButton = radioButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
