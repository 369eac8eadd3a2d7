package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import L1.a_2;

/**
 * Wraps one TextView that is both the only bound view and the root.
 */
public final class SingleTextBinding implements a_2 {
    @NonNull public final TextView textView;

    public SingleTextBinding(@NonNull TextView textView) {
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View b() {
        return textView;
    }
}
