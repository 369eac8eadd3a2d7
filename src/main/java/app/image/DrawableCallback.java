package app.image;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * Routes drawable callbacks to a host chosen by kind. Kinds 0 and 1 both treat the host as a View;
 * any other kind treats it as a Drawable. A host of the wrong type fails with
 * ClassCastException on the first callback.
 */
public final class DrawableCallback implements Drawable.Callback {
    public final int kind;
    public final Object host;

    public DrawableCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        // Redraws the host so a running animation shows its next frame.
        switch (this.kind) {
            case 0:
                ((View) this.host).invalidate();
                return;
            case 1:
                ((View) this.host).invalidate();
                return;
            default:
                ((Drawable) this.host).invalidateSelf();
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        // Frame scheduling goes to the same host that receives invalidations.
        // when is an uptime; a view is given the delay from now.
        switch (this.kind) {
            case 0:
                ((View) this.host).postDelayed(what, when - SystemClock.uptimeMillis());
                return;
            case 1:
                ((View) this.host).postDelayed(what, when - SystemClock.uptimeMillis());
                return;
            default:
                ((Drawable) this.host).scheduleSelf(what, when);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable what) {
        // Pending frames are removed from the host that queued them.
        switch (this.kind) {
            case 0:
                ((View) this.host).removeCallbacks(what);
                return;
            case 1:
                ((View) this.host).removeCallbacks(what);
                return;
            default:
                ((Drawable) this.host).unscheduleSelf(what);
                return;
        }
    }
}
