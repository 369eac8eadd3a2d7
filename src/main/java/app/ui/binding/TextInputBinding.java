/*
 * Holds a LinearLayout root with an image button and a Material text field. Both the
 * TextInputLayout and its TextInputEditText are kept as separate final fields set by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class TextInputBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final LinearLayout root;

  public final ImageButton button;

  public final TextInputEditText editText;

  public final TextInputLayout inputLayout;

  /**
   * No lookup or check happens here; each argument becomes its field as passed.
   */
  public TextInputBinding(
      LinearLayout root,
      ImageButton button,
      TextInputEditText editText,
      TextInputLayout inputLayout) {
    this.root = root;
    this.button = button;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

}
