package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import L1.a_2;

/** A view binding. */
public final class LinearImageTextBinding implements a_2 {

  /**
   * Returns the LinearLayout root given at construction.
   */
  @Override
  public final View b() {
    return root;
  }

  public final LinearLayout root;

  public final ImageView imageView;

  public final TextView textView;

  /**
   * Stores the image and text views as given, unchecked.
   */
  public LinearImageTextBinding(LinearLayout root1, ImageView imageView, TextView textView) {
    this.root = root1;
    this.imageView = imageView;
    this.textView = textView;
  }

}
