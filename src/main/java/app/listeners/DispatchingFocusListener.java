/*
 * Hides the soft keyboard after a focus change once none of a group of text fields still holds
 * focus, while kinds 0 and 1 do nothing.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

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
            case 0:
            case 1:
                // Kinds 0 and 1 are Material's text-field end icons (package-private delegates);
                // the program never selects them.
                return;
            default: {
                // Hides the keyboard once none of the fields has focus
                for (EditText editText : (EditText[]) this.target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                // The lookup can return null, in which case nothing is hidden; the window token
                // comes from the view whose focus changed.
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            }
        }
    }
}
