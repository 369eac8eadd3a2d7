/*
 * Holds a ConstraintLayout root with a TouchImageView, a circular progress indicator, a
 * LinearLayout and a text view. Each is a final public field set once by the constructor, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ortiz.touchview.TouchImageView;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class TouchImageBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final LinearLayout linearLayout;

  public final TextView textView;

  public final TouchImageView touchImageView;

  public final CircularProgressIndicator circularProgress;

  /**
   * Assigns the arguments by position and checks none of them, so a null stays null until the
   * field is used.
   */
  public TouchImageBinding(
      ConstraintLayout root,
      LinearLayout linearLayout,
      TextView textView,
      TouchImageView touchImageView,
      CircularProgressIndicator circularProgress) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.touchImageView = touchImageView;
    this.circularProgress = circularProgress;
  }

}
