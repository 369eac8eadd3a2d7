/*
 * Holds final references to the views of a list screen with an app bar, two buttons, a progress
 * indicator, a message view and a swipe-refresh container, and returns the root through getRoot
 * for ViewBinding callers. No lookup happens here, so whoever builds the binding must already have
 * found every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.TuskySwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class AppBarListBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final View root;

  public final AppBarLayout appBar;

  public final Button button;

  public final Button secondButton;

  public final CircularProgressIndicator circularProgress;

  public final RecyclerView recyclerView;

  public final BackgroundMessageView messageView;

  public final TuskySwipeRefreshLayout swipeRefresh;

  /**
   * Each argument is stored as given, with no null check. The two Button parameters share a type,
   * so swapping them still compiles but attaches each field to the other button.
   */
  public AppBarListBinding(
      View root,
      AppBarLayout appBar,
      Button button,
      Button secondButton,
      CircularProgressIndicator circularProgress,
      RecyclerView recyclerView,
      BackgroundMessageView messageView,
      TuskySwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.appBar = appBar;
    this.button = button;
    this.secondButton = secondButton;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
    this.swipeRefresh = swipeRefresh;
  }

}
