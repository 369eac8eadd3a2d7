/*
 * The root is itself a TextView and is stored with one more TextView. Both arguments have that
 * type, so a swapped call compiles.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextViewsBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView secondText;

    public TwoTextViewsBinding(
            @NonNull TextView rootView,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
