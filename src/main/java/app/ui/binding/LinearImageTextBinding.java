/*
 * Holds final references to a LinearLayout root with one image view and one text view. The
 * constructor stores them unchecked, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class LinearImageTextBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final LinearLayout root;

  public final ImageView imageView;

  public final TextView textView;

  public LinearImageTextBinding(LinearLayout root, ImageView imageView, TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

}
