/*
 * Sends a click on this link span to a callback, passing the inherited text.
 */
package app.image;

import ui.ClickCallback;
import android.view.View;

public final class WebLinkSpan extends LinkSpan {
    public final ClickCallback callback;

    public WebLinkSpan(ClickCallback clickCallback, String url) {
        super(url);
        this.callback = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onLinkClick(this.text);
    }
}
