/*
 * Groups a carriage section binding and a route section binding under a ConstraintLayout root;
 * getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TicketsContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CarriageSectionBinding carriageSection;

  public final ItemTicketBinding routeSection;

  /**
   * The arguments come carriage section first, matching the field order, unlike the reverse order
   * in SeatsContainerBinding.
   */
  public TicketsContainerBinding(ConstraintLayout rootView,
      CarriageSectionBinding carriageSection, ItemTicketBinding routeSection) {
    this.rootView = rootView;
    this.carriageSection = carriageSection;
    this.routeSection = routeSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
