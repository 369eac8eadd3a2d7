package app.image;

import ui.ClickCallback;
import android.view.View;

/**
 * Reports the text held by its superclass when clicked.
 */
public final class CallbackClickListener extends ClickListenerBase2 {
    public final ClickCallback callback;

    public CallbackClickListener(ClickCallback clickCallback, String str) {
        super(str);
        this.callback = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onLinkClick(this.text);
    }
}
