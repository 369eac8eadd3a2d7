/*
 * Holds a ConstraintLayout root and two text views as final fields. The constructor fills them by
 * position, so its two TextView arguments must come in firstText, secondText order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class TwoTextBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final TextView firstText;

  public final TextView secondText;

  public TwoTextBinding(
      ConstraintLayout root,
      TextView firstText,
      TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
