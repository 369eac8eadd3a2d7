/*
 * Describes a character style that paints a background color behind its text, and then either
 * strikes the text through or draws it in the default bold typeface, depending on kind.
 */
package app.account;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ColoredTagStyle extends CharacterStyle {
    // 0 strikes the text through, any other value makes it bold.
    public final int kind;
    /**
     * Stays 0, which is fully transparent, until a caller assigns it after construction, because
     * updateDrawState reads it on every call.
     */
    public int backgroundColor;

    public ColoredTagStyle(int kind) {
        this.kind = kind;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                textPaint.bgColor = backgroundColor;
                textPaint.setStrikeThruText(true);
                return;
            default:
                textPaint.bgColor = backgroundColor;
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                return;
        }
    }
}
