/*
 * Keeps a screen built from a BRWToolbar, a content container and a nested FiltrationBinding,
 * under a ConstraintLayout root that getRoot returns. The nested binding arrives already
 * constructed, so its views are reached through the filtration field.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

public final class ToolbarLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final FiltrationBinding filtration;

  public final BRWToolbar toolbar;

  public ToolbarLayoutBinding(ConstraintLayout rootView, ConstraintLayout content,
      ProgressBar progressBar, FiltrationBinding filtration, TextView titleView,
      TextView messageView, BRWToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.filtration = filtration;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
