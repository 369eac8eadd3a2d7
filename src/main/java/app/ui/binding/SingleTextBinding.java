/*
 * Wraps one TextView that is both the binding's only view and its root, so getRoot returns the
 * same object the textView field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull public final TextView textView;

    public SingleTextBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return textView;
    }
}
