/*
 * Holds a screen's toolbar, title, and content, bottom and footer areas under a LinearLayout root;
 * there is no factory here, so the caller supplies them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarScreenBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView appbarTitle;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final BRWToolbar toolbar;

  /**
   * backButton and footerButton are accepted but not stored, so only the title, the three layouts
   * and the toolbar stay reachable from this holder.
   */
  public ToolbarScreenBinding(LinearLayout rootView,
      AppCompatTextView appbarTitle, AppCompatImageView backButton,
      ConstraintLayout bottomLayout, ConstraintLayout contentLayout,
      AppCompatTextView footerButton, ConstraintLayout footerLayout,
      BRWToolbar toolbar) {
    this.rootView = rootView;
    this.appbarTitle = appbarTitle;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
