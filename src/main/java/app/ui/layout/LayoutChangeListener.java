package app.ui.layout;

import android.view.View;

import com.fenbevex.tusky.view.ClickableSpanTextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind picks the target: 1 a ClickableSpanTextView.
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 1:
                v.removeOnLayoutChangeListener(this);
                ClickableSpanTextView.afterLayout((ClickableSpanTextView) this.target);
                return;
            // Kind 0 was Material's TooltipDrawable listener and the default kind AppCompat's
            // SearchView drop-down sizing, merged in by R8; those libraries run their own.
            default:
                return;
        }
    }
}
