/*
 * Holds the views of a numbered order card; it has no bind of its own, so whoever calls the
 * constructor must find each view. The constructor stores the arguments as given without checks,
 * and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the numbered order card (layout_user_order_numbered), assembled by
 * NumberedOrderAdapter.inflate from the views it looks up by id.
 */
public final class NumberedOrderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View dividerHorizontal;

  public final InfoRowBinding layoutDepartureArrival;

  public final InfoRowBinding layoutErAndNumberSeats;

  public final InfoRowBinding layoutSeatsInfo;

  public final TrainCardBinding layoutUserOrderRouteInfo;

  /**
   * Three parameters share the type InfoRowBinding; passing them in another order still compiles
   * but puts the wrong row in each field.
   */
  public NumberedOrderBinding(ConstraintLayout rootView, View dividerHorizontal,
      InfoRowBinding layoutDepartureArrival, InfoRowBinding layoutErAndNumberSeats,
      InfoRowBinding layoutSeatsInfo, TrainCardBinding layoutUserOrderRouteInfo) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.layoutDepartureArrival = layoutDepartureArrival;
    this.layoutErAndNumberSeats = layoutErAndNumberSeats;
    this.layoutSeatsInfo = layoutSeatsInfo;
    this.layoutUserOrderRouteInfo = layoutUserOrderRouteInfo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
