/*
 * Draws a text label on a Material shape that can be scaled about a pivot and shifted sideways to
 * fit displayFrame. draw moves the canvas by calculatePointerOffset before drawing the shape and
 * text. onBoundsChange rebuilds the edge from createMarkerEdge, which applies the opposite,
 * clamped shift, so the marker keeps its place while the body moves. Both paths read displayFrame,
 * locationOnScreenX, layoutMargin and arrowSize, so those fields are set before the bounds change
 * or drawing starts.
 */
package app.ui.layout;

import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;

import com.google.android.material.resources.TextAppearance;

import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;

public final class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableDelegate {
    public final Context context;
    public CharSequence text;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextDrawableHelper textHelper = new TextDrawableHelper(this);
    public float labelOpacity = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotFraction = 0.5f;
    public final LayoutChangeListener layoutListener = new LayoutChangeListener(0, this);
    public final Rect displayFrame = new Rect();
    public int locationOnScreenX;
    public int arrowSize;
    public boolean showMarker;
    public int horizontalPadding;
    public int layoutMargin;
    public int minHeight;
    public int minWidth;

    public TooltipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        TextPaint paint = this.textHelper.a;
        paint.density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes the x given to drawText the middle of the text, which is why draw
        // passes bounds.centerX().
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public final OffsetEdgeTreatment createMarkerEdge() {
        float horizontalOffset = -calculatePointerOffset();
        double width = getBounds().width();
        double arrowSize = this.arrowSize;
        // The marker's base spans sqrt(2) times arrowSize: with width 100 and arrowSize 10 this is
        // about 14.14, so maxOffset is (100 - 14.14) / 2, about 42.93.
        float maxOffset = (float) (width - (Math.sqrt(2.0d) * arrowSize)) / 2.0f;
        // A pointer offset of -36 gives 36, inside the limit; -60 gives 60, clamped to 42.93. When
        // the bounds are narrower than sqrt(2) times arrowSize, maxOffset is negative and the
        // result is always maxOffset.
        float clampedOffset = Math.min(Math.max(horizontalOffset, -maxOffset), maxOffset);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(this.arrowSize), clampedOffset);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float horizontalOffset = calculatePointerOffset();
        double arrowSize = this.arrowSize;
        // For arrowSize 10 this is -(14.14 - 10), about -4.14, so everything drawn moves up by
        // that much.
        float verticalOffset = (float) (-((Math.sqrt(2.0d) * arrowSize) - this.arrowSize));
        // The pivot sits at the horizontal centre and at pivotFraction of the height: with top 0,
        // height 40 and pivotFraction 1 it is at y 40, the bottom edge.
        canvas.scale(this.scaleX, this.scaleY, getBounds().left + (getBounds().width() * 0.5f), getBounds().top + (getBounds().height() * this.pivotFraction));
        // Translating after scaling applies the offsets in scaled units, so with scaleX 0.5 an
        // offset of -36 moves the drawing 18 pixels.
        canvas.translate(horizontalOffset, verticalOffset);
        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float boundsCenter = bounds.centerY();
            TextDrawableHelper helper = this.textHelper;
            Paint textPaint = helper.a;
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            textPaint.getFontMetrics(fontMetrics);
            // Ascent is negative, so with ascent -30, descent 8 and centre 50 the baseline is 50 -
            // (-22 / 2) = 61, which centres the glyph box on the bounds.
            int baseline = (int) (boundsCenter - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
            TextAppearance font = helper.g;
            TextPaint textPaint2 = helper.a;
            // Without a text appearance, neither the drawable state nor labelOpacity reaches the
            // paint; textPaint and textPaint2 are the same object read twice.
            if (font != null) {
                textPaint2.drawableState = getState();
                helper.g.e(this.context, textPaint2, helper.b);
                textPaint2.setAlpha((int) (this.labelOpacity * 255.0f));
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
        // With null text only the padding counts: horizontalPadding 8 and minWidth 40 give max(16,
        // 40) = 40.
        return (int) Math.max(padding + (charSequence == null ? 0.0f : this.textHelper.a(charSequence.toString())), this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The marker edge depends on the bounds' width and on calculatePointerOffset, which reads
        // the bounds, so it is rebuilt after every bounds change while showMarker is set.
        if (this.showMarker) {
            ShapeAppearanceModel.Builder holder = X.a.e();
            holder.k0 = createMarkerEdge();
            b(holder.a());
        }
    }

    // Offset that moves the drawable back inside the visible window frame.
    public final float calculatePointerOffset() {
        int offset;
        // Right side first: frame right 1080, bounds right 200, locationOnScreenX 900 and margin
        // 16 give -36, a shift of 36 to the left; when both sides overflow, this side wins.
        if (this.displayFrame.right - getBounds().right - this.locationOnScreenX - this.layoutMargin < 0) {
            offset = this.displayFrame.right - getBounds().right - this.locationOnScreenX - this.layoutMargin;
        } else {
            // Left side: frame left 0, bounds left 0, locationOnScreenX -20 and margin 16 give 36,
            // a shift to the right; a result of zero or less means no shift.
            if (this.displayFrame.left - getBounds().left - this.locationOnScreenX + this.layoutMargin <= 0) {
                return 0.0f;
            }
            offset = this.displayFrame.left - getBounds().left - this.locationOnScreenX + this.layoutMargin;
        }
        return offset;
    }
}
