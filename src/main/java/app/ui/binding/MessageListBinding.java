/*
 * Groups a ConstraintLayout root with a message view, a circular progress indicator, a list and a
 * swipe-refresh container, and exposes each as a final public field.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class MessageListBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final BackgroundMessageView messageView;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  /**
   * Copies every argument into its field as given. No view is looked up or checked, so the caller
   * must pass the right views and must not pass null.
   */
  public MessageListBinding(
      ConstraintLayout root,
      BackgroundMessageView messageView,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.messageView = messageView;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
