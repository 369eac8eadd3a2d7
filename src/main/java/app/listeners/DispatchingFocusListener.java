package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The same branching scheme as the click listener: kind picks the branch, and the default branch
 * expects an EditText array.
 */
public final class DispatchingFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public DispatchingFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                f_2 delegate = (f_2) this.target;
                // Runs on both focus gain and focus loss; hasFocus is not consulted.
                delegate.t(delegate.u());
                return;
            }
            case 1: {
                n_2 delegate = (n_2) this.target;
                // l is updated before q() so q sees the current focus. Losing focus also calls
                // t(false) and clears m.
                delegate.l = hasFocus;
                delegate.q();
                if (!hasFocus) {
                    delegate.t(false);
                    delegate.m = false;
                    return;
                }
                return;
            }
            default: {
                // Hides the keyboard once none of the fields has focus
                for (EditText editText : (EditText[]) this.target) {
                    // If any field in the group still has focus, focus only moved within the
                    // group, so the keyboard stays.
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                InputMethodManager inputMethodManager = (InputMethodManager) I.b_2.b(view.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            }
        }
    }
}
