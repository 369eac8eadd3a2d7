package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import L1.a_2;

/** A view binding. */
public final class TextInputBinding implements a_2 {

  /**
   * Returns the LinearLayout root given at construction.
   */
  @Override
  public final View b() {
    return root;
  }

  public final LinearLayout root;

  public final ImageButton button;

  public final TextInputEditText editText;

  public final TextInputLayout inputLayout;

  /**
   * Stores the button, edit text and its input layout as given. Nothing is checked here.
   */
  public TextInputBinding(
      LinearLayout root1,
      ImageButton button,
      TextInputEditText editText,
      TextInputLayout inputLayout) {
    this.root = root1;
    this.button = button;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

}
