/*
 * Holds a ConstraintLayout root with a media3 PlayerView, a circular progress indicator, a
 * ScrollView and a text view. Each is a public final field set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class PlayerScrollBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final ScrollView scrollView;

  public final TextView textView;

  public final CircularProgressIndicator circularProgress;

  public final PlayerView playerView;

  /**
   * Stores the arguments in declaration order without checks, and getRoot later returns the root
   * given here.
   */
  public PlayerScrollBinding(
      ConstraintLayout root,
      ScrollView scrollView,
      TextView textView,
      CircularProgressIndicator circularProgress,
      PlayerView playerView) {
    this.root = root;
    this.scrollView = scrollView;
    this.textView = textView;
    this.circularProgress = circularProgress;
    this.playerView = playerView;
  }

}
