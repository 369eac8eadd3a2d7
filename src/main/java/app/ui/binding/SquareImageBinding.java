/*
 * Keeps a FrameLayout root, a SquareImageView and a plain ImageView as final public fields filled
 * by the constructor, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbevex.tusky.components.account.media.SquareImageView;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class SquareImageBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final FrameLayout root;

  public final SquareImageView squareImageView;

  public final ImageView imageView;

  /**
   * Stores the arguments unchecked, in the order given.
   */
  public SquareImageBinding(
      FrameLayout root,
      SquareImageView squareImageView,
      ImageView imageView) {
    this.root = root;
    this.squareImageView = squareImageView;
    this.imageView = imageView;
  }

}
