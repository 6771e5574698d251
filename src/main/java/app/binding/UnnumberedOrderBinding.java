/*
 * Holds the views of one unnumbered order card, so a caller reads them as fields instead of
 * looking each one up by id. The constructor only stores what it is given and checks nothing, so a
 * null passed in stays null in its field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the unnumbered order card (layout_user_order_unnumbered_light), assembled by
 * UnnumberedOrderAdapter.inflate from the views it looks up by id.
 */
public final class UnnumberedOrderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View divider1;

  public final View dividerVertical;

  public final TextView labelDeparture;

  public final TextView labelTicketsNumber;

  public final TextView labelTripsToActivate;

  public final ConstraintLayout layoutNeedActivation;

  public final ConstraintLayout layoutPaid;

  /**
   * This is a nested binding rather than a single view, so the route block's own views are reached
   * through its fields.
   */
  public final TrainCardBinding layoutUserOrderRouteInfo;

  public final TextView textDepartureDatetime;

  public final TextView textTicketsNumber;

  public final TextView textTripsToActivate;

  public UnnumberedOrderBinding(ConstraintLayout rootView, View divider1, View dividerVertical,
      TextView labelDeparture, TextView labelTicketsNumber, TextView labelTripsToActivate,
      ConstraintLayout layoutNeedActivation, ConstraintLayout layoutPaid,
      TrainCardBinding layoutUserOrderRouteInfo, TextView textDepartureDatetime,
      TextView textTicketsNumber, TextView textTripsToActivate) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.dividerVertical = dividerVertical;
    this.labelDeparture = labelDeparture;
    this.labelTicketsNumber = labelTicketsNumber;
    this.labelTripsToActivate = labelTripsToActivate;
    this.layoutNeedActivation = layoutNeedActivation;
    this.layoutPaid = layoutPaid;
    this.layoutUserOrderRouteInfo = layoutUserOrderRouteInfo;
    this.textDepartureDatetime = textDepartureDatetime;
    this.textTicketsNumber = textTicketsNumber;
    this.textTripsToActivate = textTripsToActivate;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the card's root
   * type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
