/*
 * Wraps a single TextView that is itself the root, so getRoot returns that same text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class TextViewBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final TextView root;

  public TextViewBinding(TextView root) {
    this.root = root;
  }

}
