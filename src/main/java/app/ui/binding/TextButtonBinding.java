/*
 * Holds final references to a ConstraintLayout root, a text view and an image button, all set by
 * the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class TextButtonBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final TextView textView;

  public final ImageButton button;

  public TextButtonBinding(
      ConstraintLayout root, TextView textView, ImageButton button) {
    this.root = root;
    this.textView = textView;
    this.button = button;
  }

}
