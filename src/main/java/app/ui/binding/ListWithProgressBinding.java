/*
 * Holds the views of a list screen in a ConstraintLayout: two buttons, a swipe-refresh container
 * with a list, a circular indicator and two linear progress indicators. All references are final
 * and public, are set only in the constructor, and getRoot returns the layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class ListWithProgressBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final Button button;

  public final Button secondButton;

  public final LinearProgressIndicator linearProgress;

  public final CircularProgressIndicator circularProgress;

  public final LinearProgressIndicator secondLinearProgress;

  public final RecyclerView recyclerView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  /**
   * Parameters go to fields purely by position. The two Button arguments have matching types, as
   * do the two LinearProgressIndicator arguments, so a mixed-up order still compiles but ties each
   * name to the wrong view.
   */
  public ListWithProgressBinding(
      ConstraintLayout root,
      Button button,
      Button secondButton,
      LinearProgressIndicator linearProgress,
      CircularProgressIndicator circularProgress,
      LinearProgressIndicator secondLinearProgress,
      RecyclerView recyclerView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.button = button;
    this.secondButton = secondButton;
    this.linearProgress = linearProgress;
    this.circularProgress = circularProgress;
    this.secondLinearProgress = secondLinearProgress;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

}
