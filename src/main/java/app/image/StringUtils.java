package app.image;

import android.view.View;

/** View helpers of the screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Shows the view, or hides it without keeping its space. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
