/*
 * Keeps a board row's ConstraintLayout root and its OnlineBoardTextView, both taken straight from
 * the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.OnlineBoardTextView;

public final class OnlineBoardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OnlineBoardTextView boardText;

  /**
   * layout and source are accepted but no field keeps them.
   */
  public OnlineBoardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OnlineBoardTextView boardText, @NonNull ConstraintLayout layout,
      @NonNull View source) {
    this.rootView = rootView;
    this.boardText = boardText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
