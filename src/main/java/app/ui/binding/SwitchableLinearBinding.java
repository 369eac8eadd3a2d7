/*
 * Holds a LinearLayout and an int index fixed at construction; getRoot returns the same layout for
 * every index value, 0 or otherwise, so index does not change which view is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SwitchableLinearBinding implements ViewBinding {
    @NonNull public final LinearLayout linearLayout;
    public final int index;

    public SwitchableLinearBinding(@NonNull LinearLayout linearLayout, int index) {
        this.index = index;
        this.linearLayout = linearLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        switch (index) {
            case 0: return linearLayout;
            default: return linearLayout;
        }
    }
}
