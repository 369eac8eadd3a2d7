package app.ui.layout;

import B4.j0_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import p3.h_2;

import u3.d_2;

import subtitle.f_2;
import subtitle.i_2;
import subtitle.j_2;

public final class ChipDrawable extends i_2 implements h_2 {
    public final Context context;
    public CharSequence text;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final p3.i_2 textHelper = new p3.i_2(this);
    public float alpha = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotFraction = 0.5f;
    public final LayoutChangeListener layoutListener = new LayoutChangeListener(0, this);
    public final Rect windowFrame = new Rect();
    public int screenLeft;
    public int chipSize;
    public boolean updateOnBounds;
    public int horizontalPadding;
    public int textEndPadding;
    public int minHeight;
    public int minWidth;

    public ChipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        TextPaint paint = this.textHelper.a;
        paint.density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final j_2 getCalloutShape() {
        float horizontalOffset = -computeHorizontalOffset();
        double width = getBounds().width();
        double chipSize = this.chipSize;
        float maxOffset = (float) (width - (Math.sqrt(2.0d) * chipSize)) / 2.0f;
        float clampedOffset = Math.min(Math.max(horizontalOffset, -maxOffset), maxOffset);
        return new j_2(new f_2(this.chipSize), clampedOffset);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float horizontalOffset = computeHorizontalOffset();
        double chipSize = this.chipSize;
        float verticalOffset = (float) (-((Math.sqrt(2.0d) * chipSize) - this.chipSize));
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (getBounds().width() * 0.5f), getBounds().top + (getBounds().height() * this.pivotFraction));
        canvas.translate(horizontalOffset, verticalOffset);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float boundsCenter = bounds.centerY();
            p3.i_2 delegate = this.textHelper;
            Paint textPaint = delegate.a;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            textPaint.getFontMetrics(fontMetrics);
            int baseline = (int) (boundsCenter - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            d_2 font = delegate.g;
            TextPaint textPaint2 = delegate.a;
            if (font != null) {
                textPaint2.drawableState = getState();
                delegate.g.e(this.context, textPaint2, delegate.b);
                textPaint2.setAlpha((int) (this.alpha * 255.0f));
            }
            canvas.drawText(this.text, 0, this.text.length(), bounds.centerX(), baseline, textPaint2);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) Math.max(this.textHelper.a.getTextSize(), this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float padding = this.horizontalPadding * 2;
        CharSequence charSequence = this.text;
        return (int) Math.max(padding + (charSequence == null ? 0.0f : this.textHelper.a(charSequence.toString())), this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (this.updateOnBounds) {
            j0_2 holder = X.a.e();
            holder.k0 = getCalloutShape();
            b(holder.a());
        }
    }

    // Offset that moves the drawable back inside the visible window frame.
    public final float computeHorizontalOffset() {
        int offset;
        if (this.windowFrame.right - getBounds().right - this.screenLeft - this.textEndPadding < 0) {
            offset = this.windowFrame.right - getBounds().right - this.screenLeft - this.textEndPadding;
        } else {
            if (this.windowFrame.left - getBounds().left - this.screenLeft + this.textEndPadding <= 0) {
                return 0.0f;
            }
            offset = this.windowFrame.left - getBounds().left - this.screenLeft + this.textEndPadding;
        }
        return offset;
    }
}
