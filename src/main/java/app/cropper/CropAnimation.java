/*
 * Animates the crop overlay and the image view together, over 300 ms, from a start state to an end
 * state. The start and end fields are only read here, so they must hold both states before the
 * animation starts. Each frame, applyTransformation blends the window rectangle, eight point
 * values and a nine-value (3x3) image matrix by the progress f, then pushes them into the overlay
 * and the view. onAnimationEnd then detaches the animation from the view.
 */
package app.cropper;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.canhub.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    public final CropOverlayView cropOverlay;
    public final RectF endRect = new RectF();
    public final float[] endPoints = new float[8];
    public final float[] startPoints = new float[8];
    public final RectF startRect = new RectF();
    public final float[] endMatrix = new float[9];
    public final float[] startMatrix = new float[9];

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlayView;
        setDuration(300L);
        // Fill-after keeps the last frame's transformation once the animation ends, instead of
        // reverting to the start.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation listens to itself, which is how onAnimationEnd runs when the 300 ms are
        // over.
        setAnimationListener(this);
    }

    // Interpolates crop window, crop points and image matrix between their start and end states
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        RectF rectF = new RectF();
        RectF rectF2 = this.startRect;
        // Each value is computed by A.a_2.d from the end value, the start value, the progress f
        // and the start value again. The same call shape is used for the points and the matrix
        // below.
        float fT = A.a_2.d(this.endRect.left, rectF2.left, f, rectF2.left);
        rectF.left = fT;
        float fT2 = A.a_2.d(this.endRect.top, rectF2.top, f, rectF2.top);
        rectF.top = fT2;
        float fT3 = A.a_2.d(this.endRect.right, rectF2.right, f, rectF2.right);
        rectF.right = fT3;
        float fT4 = A.a_2.d(this.endRect.bottom, rectF2.bottom, f, rectF2.bottom);
        rectF.bottom = fT4;
        float[] fArr = new float[8];
        for (int i = 0; i < 8; i++) {
            float f2 = this.startPoints[i];
            fArr[i] = A.a_2.d(this.endPoints[i], f2, f, f2);
        }
        CropOverlayView cropOverlayView = this.cropOverlay;
        // The window is copied into j0.a before h gets the points and the view size, and
        // invalidate comes after both, so the redraw sees the new state.
        cropOverlayView.j0.a.set(rectF);
        cropOverlayView.h(fArr, this.imageView.getWidth(), this.imageView.getHeight());
        cropOverlayView.invalidate();
        float[] fArr2 = new float[9];
        for (int i2 = 0; i2 < 9; i2++) {
            float f3 = this.startMatrix[i2];
            fArr2[i2] = A.a_2.d(this.endMatrix[i2], f3, f, f3);
        }
        // The blended values are written into the view's image matrix object, and invalidate is
        // needed so the view draws with them.
        this.imageView.getImageMatrix().setValues(fArr2);
        this.imageView.invalidate();
    }

    public final ImageView imageView;

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
