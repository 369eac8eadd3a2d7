package app.image;

import ui.ClickCallback;
import android.view.View;

/**
 * The string passed to the superclass is only a label; the second string is what the click
 * reports.
 */
public final class StringClickListener extends ClickListenerBase2 {
    public final ClickCallback callback;
    public final String value;

    public StringClickListener(ClickCallback clickCallback, String str, String str2) {
        super(str);
        this.callback = clickCallback;
        this.value = str2;
    }

    @Override
    public final void onClick(View view) {
        // Reports the stored value, not the label.
        this.callback.onMentionClick(this.value);
    }
}
