/*
 * Holds direct references to the views of a routes screen so code can reach them without repeated
 * lookups. Every reference comes in through the constructor, and getRoot hands back the outer
 * ConstraintLayout so the whole hierarchy can be attached.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentRoutesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout frame;

  /**
   * appBar, panel and toolbar are bindings of included layouts rather than views, so their inner
   * views are reached through those bindings' own fields.
   */
  public final ActionsBinding appBar;

  public final CoordinatorLayout frameContent;

  public final CompartmentTypeBinding panel;

  public final TimetableItemBinding toolbar;

  public final TextView routeSearchTitle;

  public final RecyclerView routesRecyclerView;

  public FragmentRoutesBinding(ConstraintLayout rootView, FrameLayout frame, ActionsBinding appBar,
      IncludedLayoutBinding included, CoordinatorLayout frameContent, CompartmentTypeBinding panel,
      TimetableItemBinding toolbar, TextView routeSearchTitle, NestedScrollView scrollView,
      RecyclerView routesRecyclerView) {
    this.rootView = rootView;
    this.frame = frame;
    this.appBar = appBar;
    this.frameContent = frameContent;
    this.panel = panel;
    this.toolbar = toolbar;
    this.routeSearchTitle = routeSearchTitle;
    this.routesRecyclerView = routesRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
