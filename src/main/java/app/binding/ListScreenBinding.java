/*
 * Holds the views of a list screen, including a toolbar and a push-message RecyclerView, under a
 * ConstraintLayout root; there is no factory here, so the caller passes every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import by.syvetia.railwayclient.presentation.views.BRWToolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout bottomLayout;

  public final RecyclerView recyclerViewPushMessage;

  public final BRWToolbar toolbar;

  /**
   * Of the nine arguments, only rootView, bottomLayout, recyclerViewPushMessage and toolbar are
   * stored; the app bar, logo image, layer and pager layouts and the title are not kept.
   */
  public ListScreenBinding(ConstraintLayout rootView, AppBarLayout appbar,
      ConstraintLayout bottomLayout, ImageView ivLogoToolbar,
      ConstraintLayout layerLayout, ConstraintLayout pagerLayout,
      RecyclerView recyclerViewPushMessage, TextView title,
      BRWToolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.recyclerViewPushMessage = recyclerViewPushMessage;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
