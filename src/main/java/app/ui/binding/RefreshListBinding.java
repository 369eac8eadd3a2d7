/*
 * Binds a refreshable list layout with a progress indicator, a list, a message view and a
 * swipe-refresh container, either passed in directly or found under a root view by bind. bind
 * looks up five ids in a fixed order and throws on the first one that is absent, so any binding it
 * returns has every stored view present. The root is typed as View, so any kind of layout root is
 * accepted.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.R;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** A view binding. */
public final class RefreshListBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final View root;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final BackgroundMessageView messageView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  public RefreshListBinding(
      View root,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      BackgroundMessageView messageView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * Checks the ids in the order circularProgress, recyclerView, messageView, swipeRefresh, then
   * statusView. Each view found is cast to its expected class, so a view of another class under
   * one of these ids throws ClassCastException.
   */
  public static RefreshListBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.messageView;
      BackgroundMessageView messageView = (BackgroundMessageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      TuskySwipeRefreshLayout swipeRefresh = (TuskySwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This lookup is required like the others: if statusView is absent, bind throws even when
      // all four stored views were found.
      id = R.id.statusView;
      ContentLoadingProgressBar statusView = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new RefreshListBinding(
          rootView, circularProgress, recyclerView, messageView, swipeRefresh);
    }
    // For example, if only swipeRefresh is absent, id still holds R.id.swipeRefresh at the break,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
