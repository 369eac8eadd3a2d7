/*
 * Binds a ConstraintLayout that holds two images and two texts, either from views the caller
 * already has (the constructor) or by searching a root view for four required ids (bind). bind
 * stops at the first id it cannot find and throws, so any binding it returns has all four views
 * present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbevex.tusky.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** A view binding. */
public final class ImageTextBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView firstText;

  public final TextView secondText;

  public ImageTextBinding(
      ConstraintLayout root,
      ImageView firstImage,
      ImageView secondImage,
      TextView firstText,
      TextView secondText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Looks the ids up in the order first image, second image, first text, second text, and skips
   * every later lookup once one fails. The final cast requires rootView to be a ConstraintLayout;
   * any other root throws ClassCastException.
   */
  public static ImageTextBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.first_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new ImageTextBinding(
          (ConstraintLayout) rootView, firstImageView, secondImageView, firstTextView, secondTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, so a missing second image gives a name ending in second_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
