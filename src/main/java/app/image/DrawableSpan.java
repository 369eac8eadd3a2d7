/*
 * Replaces a run of text with a drawable sized from the text size. The reserved width is 1.2 times
 * the text size of the host TextView, or an emoji dimension for other views. Drawing scales the
 * drawable to 1.1 times the paint's text size, shrinks it to fit the line height and centers it
 * vertically. An empty span still reserves its width but draws nothing.
 */
package app.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.tusky.R;

public final class DrawableSpan extends ReplacementSpan {
    /**
     * Set and cleared from outside; draw reads it each time, so a change shows after the host view
     * is invalidated.
     */
    public Drawable drawable;
    public final int width;

    public DrawableSpan(View view) {
        float textSize;
        if (view instanceof TextView) {
            textSize = ((TextView) view).getPaint().getTextSize();
        } else {
            textSize = view.getContext().getResources().getDimension(R.dimen.emoji_text_size);
        }
        // A 40 px text size reserves 48 px.
        this.width = (int) (textSize * 1.2d);
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable current = this.drawable;
        if (current != null) {
            canvas.save();
            // Size follows the text size, shrunk to fit the line height, then centered vertically
            double drawableWidth = paint.getTextSize() * 1.1d;
            // The height keeps the drawable's aspect ratio: a 100x200 drawable at text size 40 is
            // 44 wide and 88 tall.
            double drawableHeight = drawableWidth / current.getIntrinsicWidth() * current.getIntrinsicHeight();
            double lineHeight = bottom - top;
            // With a 60 px line the 44x88 drawable shrinks to 30x60.
            if (drawableHeight > lineHeight) {
                drawableWidth *= lineHeight / drawableHeight;
                drawableHeight = lineHeight;
            }
            current.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            double half = 2;
            // Moves down by half the leftover line height, so a 60 px drawable on a 60 px line
            // sits at top.
            canvas.translate(x, (float) (lineHeight / half - drawableHeight / half + top));
            current.draw(canvas);
            canvas.restore();
        }
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Copying the paint's own metrics keeps the span from changing the line height.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            fontMetricsInt.top = paintMetrics.top;
            fontMetricsInt.ascent = paintMetrics.ascent;
            fontMetricsInt.descent = paintMetrics.descent;
            fontMetricsInt.bottom = paintMetrics.bottom;
        }
        return this.width;
    }
}
