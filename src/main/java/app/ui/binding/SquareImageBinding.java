package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenbevex.tusky.components.account.media.SquareImageView;

import L1.a_2;

/** A view binding. */
public final class SquareImageBinding implements a_2 {

  /**
   * Returns the FrameLayout root given at construction.
   */
  @Override
  public final View b() {
    return root;
  }

  public final FrameLayout root;

  public final SquareImageView squareImageView;

  public final ImageView imageView;

  /**
   * squareImageView and imageView are stored as given. Nothing is checked here.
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
