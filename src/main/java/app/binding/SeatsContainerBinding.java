/*
 * Groups two nested bindings, a route section and a seat section, under one ConstraintLayout root;
 * getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SeatsContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ItemTicketBinding routeSection;

  public final CarsHeaderBinding seatSection;

  /**
   * The arguments come seat section first, then route section, which is the reverse of the field
   * order.
   */
  public SeatsContainerBinding(ConstraintLayout rootView,
      CarsHeaderBinding seatSection, ItemTicketBinding routeSection) {
    this.rootView = rootView;
    this.seatSection = seatSection;
    this.routeSection = routeSection;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
