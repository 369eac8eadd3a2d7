/*
 * Holds the views of a list screen whose root is a FrameLayout: a swipe-refresh container with a
 * list, a text view, and linear and circular progress indicators. The fields are final and public
 * and are set only by the constructor, and getRoot returns the frame root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class FrameListBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final FrameLayout root;

  public final LinearProgressIndicator linearProgress;

  public final TextView textView;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  /**
   * Stores each argument as passed, in parameter order, without validating anything.
   */
  public FrameListBinding(
      FrameLayout root,
      LinearProgressIndicator linearProgress,
      TextView textView,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.linearProgress = linearProgress;
    this.textView = textView;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
