package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import L1.a_2;

/** A view binding. */
public final class TextViewBinding implements a_2 {

  /**
   * The root TextView is the only view this binding holds.
   */
  @Override
  public final View b() {
    return root;
  }

  public final TextView root;

  public TextViewBinding(TextView root1) {
    this.root = root1;
  }

}
