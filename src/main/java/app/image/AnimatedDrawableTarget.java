/*
 * Shows a Glide-loaded drawable inside a DrawableSpan and redraws the host view whenever the
 * span's drawable changes. A ready resource is stored in the span, and an animatable one is
 * started only when animation was requested. Lifecycle stop and start pause and resume whatever
 * animatable the span holds. Clearing the load stops the animation, detaches the callback, empties
 * the span and redraws.
 */
package app.image;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AnimatedDrawableTarget extends CustomTarget<Drawable> {
    public final boolean animate;
    public final DrawableSpan span;
    public final View view;
    /** A drawable holds its callback weakly, so the target keeps it for as long as it loads. */
    public final DrawableCallback callback;

    public AnimatedDrawableTarget(DrawableSpan span, boolean animate, View view, int width, int height) {
        super(width, height);
        this.span = span;
        this.animate = animate;
        this.view = view;
        // Kind 0 makes every invalidation and frame schedule go to the host view.
        this.callback = new DrawableCallback(0, view);
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onStop() {
        // Reads the span's current drawable rather than the Glide resource, so the animation
        // pauses whatever was set last.
        Drawable current = this.span.drawable;
        Animatable animatable = current instanceof Animatable ? (Animatable) current : null;
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onLoadCleared(Drawable drawable) {
        // The callback is detached only for animatables, since onResourceReady attaches it only to
        // them.
        DrawableSpan drawableSpan = this.span;
        Drawable current = drawableSpan.drawable;
        if (current != null && (current instanceof Animatable)) {
            ((Animatable) current).stop();
            current.setCallback(null);
        }
        // The span is emptied and redrawn even for a still drawable, so the text no longer shows a
        // resource Glide may reuse.
        drawableSpan.drawable = null;
        this.view.invalidate();
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onResourceReady(Drawable resource, Transition transition) {
        Drawable drawable = (Drawable) resource;
        // With animate false an animated resource is stored without a callback or start, so it
        // draws only its current frame.
        if (this.animate && (drawable instanceof Animatable)) {
            drawable.setCallback(this.callback);
            ((Animatable) drawable).start();
        }
        this.span.drawable = drawable;
        this.view.invalidate();
    }

    @Override // com.bumptech.glide.request.target.CustomTarget
    public final void onStart() {
        // Resumes an animatable even when animate was false, because it checks only the drawable's
        // type.
        Drawable current = this.span.drawable;
        Animatable animatable = current instanceof Animatable ? (Animatable) current : null;
        if (animatable != null) {
            animatable.start();
        }
    }
}
