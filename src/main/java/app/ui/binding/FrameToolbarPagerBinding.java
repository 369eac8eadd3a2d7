/*
 * Holds the views of a frame layout: a ViewPager2, a toolbar and a circular progress indicator.
 * The constructor stores each argument in its field, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FrameToolbarPagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * After rootView the arguments run progressIndicator, toolbar, pager, the reverse of the field
     * order. Follow this signature, not the field list.
     */
    public FrameToolbarPagerBinding(
            @NonNull FrameLayout rootView,
            @NonNull CircularProgressIndicator progressIndicator,
            @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
        this.toolbar = toolbar;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
