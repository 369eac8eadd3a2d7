/*
 * Holds the twelve parts of a shape in public Object fields: four corner styles, four corner sizes
 * and four edges. It copies them into a ShapeSpec on demand. The no-argument constructor fills
 * every part with a default, setCornerSize replaces the four sizes together, and
 * toShapeAppearanceModel casts each field back to its expected type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import corner.CornerStyle;
import shape.AlternateCornerStyle;
import shape.CornerDimension;
import shape.DefaultCornerStyle;
import shape.EdgeStyle;
import shape.FixedCornerDimension;
import shape.ShapeSpec;

public final class ShapeAppearanceHolder implements ViewBinding {
    /**
     * The fields are typed Object, so any value can be stored. toShapeAppearanceModel throws
     * ClassCastException if a field holds something other than its expected type.
     */
    public Object topLeftCorner;

    public Object topRightCorner;

    public Object bottomRightCorner;

    public Object bottomLeftCorner;

    public Object topLeftSize;

    public Object topRightSize;

    public Object bottomRightSize;

    public Object bottomLeftSize;

    public Object topEdge;

    public Object rightEdge;

    public Object bottomEdge;

    public Object leftEdge;

    /**
     * Each corner gets its own DefaultCornerStyle, each size a FixedCornerDimension of 0f, and
     * each edge an EdgeStyle built with 0. No object is shared between fields.
     */
    public ShapeAppearanceHolder() {
        topLeftCorner = new DefaultCornerStyle();
        topRightCorner = new DefaultCornerStyle();
        bottomRightCorner = new DefaultCornerStyle();
        bottomLeftCorner = new DefaultCornerStyle();
        topLeftSize = new FixedCornerDimension(0f);
        topRightSize = new FixedCornerDimension(0f);
        bottomRightSize = new FixedCornerDimension(0f);
        bottomLeftSize = new FixedCornerDimension(0f);
        topEdge = new EdgeStyle(0);
        rightEdge = new EdgeStyle(0);
        bottomEdge = new EdgeStyle(0);
        leftEdge = new EdgeStyle(0);
    }

    /**
     * A null shape fails both instanceof tests, so the call has no effect for it.
     */
    public static void releaseShape(@Nullable CornerStyle shape) {
        if (shape instanceof DefaultCornerStyle) {
            ((DefaultCornerStyle) shape).getClass();
        } else if (shape instanceof AlternateCornerStyle) {
            ((AlternateCornerStyle) shape).getClass();
        }
    }

    public ShapeSpec toShapeAppearanceModel() {
        // Each field is assigned by reference, so the returned spec shares its corner, size and
        // edge objects with this holder.
        ShapeSpec builder = new ShapeSpec(0);
        builder.topLeftCorner = (CornerStyle) topLeftCorner;
        builder.topRightCorner = (CornerStyle) topRightCorner;
        builder.bottomRightCorner = (CornerStyle) bottomRightCorner;
        builder.bottomLeftCorner = (CornerStyle) bottomLeftCorner;
        builder.topLeftSize = (CornerDimension) topLeftSize;
        builder.topRightSize = (CornerDimension) topRightSize;
        builder.bottomRightSize = (CornerDimension) bottomRightSize;
        builder.bottomLeftSize = (CornerDimension) bottomLeftSize;
        builder.topEdge = (EdgeStyle) topEdge;
        builder.rightEdge = (EdgeStyle) rightEdge;
        builder.bottomEdge = (EdgeStyle) bottomEdge;
        builder.leftEdge = (EdgeStyle) leftEdge;
        return builder;
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) topLeftCorner;
    }

    /**
     * Example: setCornerSize(8f) gives each of the four corners a new FixedCornerDimension of 8f.
     * Corner styles and edges stay as they were.
     */
    public void setCornerSize(float cornerSize) {
        this.topLeftSize = new FixedCornerDimension(cornerSize);
        this.topRightSize = new FixedCornerDimension(cornerSize);
        this.bottomRightSize = new FixedCornerDimension(cornerSize);
        this.bottomLeftSize = new FixedCornerDimension(cornerSize);
    }

    /**
     * Assigns nothing, so all twelve fields stay null. toShapeAppearanceModel would then copy
     * nulls, since casting null succeeds. The int argument is not read.
     */
    public ShapeAppearanceHolder(int i) {}
}
