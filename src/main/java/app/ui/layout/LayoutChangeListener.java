package app.ui.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.fenbevex.tusky.view.ClickableSpanTextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind picks the target: 0 a ChipDrawable, 1 a ClickableSpanTextView, otherwise a SearchView.
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ChipDrawable drawable = (ChipDrawable) this.target;
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                drawable.screenLeft = location[0];
                v.getWindowVisibleDisplayFrame(drawable.windowFrame);
                return;
            case 1:
                v.removeOnLayoutChangeListener(this);
                ClickableSpanTextView.afterLayout((ClickableSpanTextView) this.target);
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                View anchor = searchView.A0;
                if (anchor.getWidth() > 1) {
                    Resources res = searchView.getContext().getResources();
                    int anchorPadding = searchView.u0.getPaddingLeft();
                    Rect captureBounds = new Rect();
                    boolean rtlLayout = searchView.getLayoutDirection() == 1;
                    int offset = searchView.O0 ? res.getDimensionPixelSize(2131165225) + res.getDimensionPixelSize(2131165226) : 0;
                    AutoCompleteTextView autoCompleteTextView = searchView.s0;
                    autoCompleteTextView.getDropDownBackground().getPadding(captureBounds);
                    autoCompleteTextView.setDropDownHorizontalOffset(rtlLayout ? -captureBounds.left : anchorPadding - (captureBounds.left + offset));
                    autoCompleteTextView.setDropDownWidth((anchor.getWidth() + captureBounds.left) + captureBounds.right + offset - anchorPadding);
                    return;
                }
                return;
        }
    }
}
