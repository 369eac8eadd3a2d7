/*
 * Keeps a mention's callback and account id, so a click can report the id while text holds only
 * what is shown.
 */
package app.image;

import ui.ClickCallback;
import android.view.View;

/**
 * The string passed to the superclass is only a label; the second string is what the click
 * reports.
 */
public final class MentionSpan extends LinkSpan {
    /**
     * Both fields are final, so the span always reports to the same callback.
     */
    public final ClickCallback callback;
    public final String value;

    public MentionSpan(ClickCallback clickCallback, String label, String accountId) {
        super(label);
        this.callback = clickCallback;
        this.value = accountId;
    }

    @Override
    public final void onClick(View view) {
        // Reports the stored value, not the label.
        this.callback.onMentionClick(this.value);
    }
}
