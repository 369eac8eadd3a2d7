/*
 * Bundles the views of a refreshable list inside a CoordinatorLayout, with both a circular and a
 * linear progress indicator plus a message view. Each reference is final and is filled once by the
 * constructor, and getRoot returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class CoordinatorRefreshBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final CoordinatorLayout root;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final BackgroundMessageView messageView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  public final LinearProgressIndicator linearProgress;

  /**
   * Arguments are copied straight into the fields. A null argument is kept as null and fails only
   * when that field is dereferenced later.
   */
  public CoordinatorRefreshBinding(
      CoordinatorLayout root,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      BackgroundMessageView messageView,
      TuskySwipeRefreshLayout swipeRefresh,
      LinearProgressIndicator linearProgress) {
    this.root = root;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.swipeRefresh = swipeRefresh;
    this.linearProgress = linearProgress;
  }

}
