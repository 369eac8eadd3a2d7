/*
 * Keeps final references to a ConstraintLayout root, a chip, a chip group and two text views, and
 * returns that root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;

/** A view binding. */
public final class ChipBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final Chip chip;

  public final TextView textView;

  public final ChipGroup chipGroup;

  public final TextView secondTextView;

  /**
   * Only stores its arguments. The two TextView parameters are told apart solely by their
   * position.
   */
  public ChipBinding(
      ConstraintLayout root,
      Chip chip,
      TextView textView,
      ChipGroup chipGroup,
      TextView secondTextView) {
    this.root = root;
    this.chip = chip;
    this.textView = textView;
    this.chipGroup = chipGroup;
    this.secondTextView = secondTextView;
  }

}
