/*
 * Shares one public, final text field among the click spans; each subclass constructor sets it
 * once.
 */
package app.image;

import android.text.style.ClickableSpan;

/**
 * A clickable span of post text that keeps the text it stands for (a URL, tag or label); each
 * subclass says what a click reports.
 */
public abstract class LinkSpan extends ClickableSpan {
    public final String text;

    public LinkSpan(String text) {
        this.text = text;
    }
}
