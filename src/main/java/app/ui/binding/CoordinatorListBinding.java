/*
 * Holds the views of a list screen rooted in a CoordinatorLayout: a progress indicator, a list, an
 * image with title and subtitle texts, a message view and a swipe-refresh container. Every field
 * is final and public and is set once by the constructor. getRoot returns the coordinator root as
 * a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class CoordinatorListBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final CoordinatorLayout root;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final BackgroundMessageView messageView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  /**
   * Stores the arguments by position without checks. titleText and subtitleText are both TextView,
   * so their order is the only thing keeping them apart.
   */
  public CoordinatorListBinding(
      CoordinatorLayout root,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      ImageView imageView,
      TextView titleText,
      TextView subtitleText,
      BackgroundMessageView messageView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageView = messageView;
    this.swipeRefresh = swipeRefresh;
  }

}
