/*
 * Wraps an included toolbar's root view so that a containing binding can expose it. bind does no
 * lookups by id, so it cannot fail the way bindings that find child views can.
 */
package app.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the toolbar layout that many screens include. The screens' bindings hold it, and nothing
 * yet reads a view inside it, so only its root is kept.
 */
public final class MainToolbarBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * The constructor is private, so bind is the only way to create one.
     */
    private MainToolbarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MainToolbarBinding bind(@NonNull View rootView) {
        return new MainToolbarBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
