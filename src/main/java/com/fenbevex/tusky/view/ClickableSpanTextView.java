/*
 * Finds which link, mention or hashtag span lies under a touch and clicks it. setText adds a
 * layout listener and asks for a layout, and afterLayout rebuilds spanBounds with one rectangle
 * per line that each span covers, in the view's own coordinates. onTouchEvent looks up each
 * event's point through spanAt and keeps the span under ACTION_DOWN in pressed. spanAt and
 * boundsOf give null until a layout has filled spanBounds.
 */
package com.fenbevex.tusky.view;

import android.content.Context;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.layout.LayoutChangeListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text view for status content with clickable links, mentions and hashtags. A tap on a link's text
 * clicks that link; any other tap goes to the row, as the view itself takes no clicks. Where each
 * link lies is worked out once the text is laid out (LayoutChangeListener kind 1).
 */
public class ClickableSpanTextView extends AppCompatTextView {
    /**
     * Entries follow getSpans order and then line order, so spanAt answers with the first piece
     * that holds the point. RectF compares by value, so a piece with exactly the same coordinates
     * replaces the earlier entry.
     */
    private final Map<RectF, ClickableSpan> spanBounds = new LinkedHashMap<>();
    private ClickableSpan pressed;

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        requestLayout();
    }

    /** Notes the bounds of each link of the laid-out text, in the view's coordinates. */
    public static void afterLayout(ClickableSpanTextView view) {
        // Cleared first, so before any layout, or for text without spans, every tap finds no link
        // and goes to the row.
        view.spanBounds.clear();
        Layout layout = view.getLayout();
        if (layout == null || !(view.getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            for (int line = layout.getLineForOffset(start); line <= layout.getLineForOffset(end); line++) {
                float left = line == layout.getLineForOffset(start) ? layout.getPrimaryHorizontal(start) : layout.getLineLeft(line);
                float right = line == layout.getLineForOffset(end) ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
                // Layout coordinates start inside the padding; adding the total padding puts the
                // rectangle where MotionEvent's getX and getY measure.
                view.spanBounds.put(new RectF(left + view.getTotalPaddingLeft(), layout.getLineTop(line) + view.getTotalPaddingTop(),
                        right + view.getTotalPaddingLeft(), layout.getLineBottom(line) + view.getTotalPaddingTop()), span);
            }
        }
    }

    /** The link at that point of the view, or null. */
    public ClickableSpan spanAt(float x, float y) {
        for (Map.Entry<RectF, ClickableSpan> bounds : spanBounds.entrySet()) {
            if (bounds.getKey().contains(x, y)) {
                return bounds.getValue();
            }
        }
        return null;
    }

    /** Where the link lies (its first piece), or null when the text holds no such link. */
    public RectF boundsOf(ClickableSpan span) {
        for (Map.Entry<RectF, ClickableSpan> bounds : spanBounds.entrySet()) {
            if (bounds.getValue() == span) {
                return bounds.getKey();
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = span;
                // The gesture is claimed only when it starts on a link, so taps elsewhere fall
                // through to the row.
                return span != null;
            case MotionEvent.ACTION_UP:
                // A press that starts on one link and ends on another link, or off any link,
                // clicks nothing.
                boolean clicked = span != null && span == pressed;
                pressed = null;
                if (clicked) {
                    span.onClick(this);
                }
                return clicked;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return false;
            default:
                // While a link is pressed, moves are still claimed so that the ACTION_UP arrives
                // here.
                return pressed != null;
        }
    }
}
