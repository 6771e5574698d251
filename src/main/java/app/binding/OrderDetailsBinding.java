/*
 * Binds an order details view under a ConstraintLayout root: carriage info, two status images, a
 * ticket RecyclerView and an included route-info block. bind checks seven children in order and
 * wraps the route-info child in its own TripInfoBinding before continuing, so the nested holder
 * exists before the remaining lookups run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import by.rw.client.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageErAllowed;

  public final ImageView imageErImpossible;

  /**
   * A nested holder built by TripInfoBinding.bind from the layout_order_route_info child, not a
   * view itself.
   */
  public final TripInfoBinding routeInfo;

  public final RecyclerView recyclerOrderTickets;

  public final TextView textCarriageNumber;

  /**
   * labelCarriage and layoutCarriageInfo are accepted but not kept, though bind still requires
   * both to exist.
   */
  public OrderDetailsBinding(ConstraintLayout rootView,
      ImageView imageErAllowed, ImageView imageErImpossible,
      TextView labelCarriage, ConstraintLayout layoutCarriageInfo,
      TripInfoBinding routeInfo, RecyclerView recyclerOrderTickets,
      TextView textCarriageNumber) {
    this.rootView = rootView;
    this.imageErAllowed = imageErAllowed;
    this.imageErImpossible = imageErImpossible;
    this.routeInfo = routeInfo;
    this.recyclerOrderTickets = recyclerOrderTickets;
    this.textCarriageNumber = textCarriageNumber;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static OrderDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_er_allowed;
      ImageView imageErAllowed = ViewBindings.findChildViewById(rootView, id);
      if (imageErAllowed == null) {
        break missingId;
      }

      id = R.id.image_er_impossible;
      ImageView imageErImpossible = ViewBindings.findChildViewById(rootView, id);
      if (imageErImpossible == null) {
        break missingId;
      }

      id = R.id.label_carriage;
      TextView labelCarriage = ViewBindings.findChildViewById(rootView, id);
      if (labelCarriage == null) {
        break missingId;
      }

      id = R.id.layout_carriage_info;
      ConstraintLayout layoutCarriageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarriageInfo == null) {
        break missingId;
      }

      // The included block is fetched as a plain View so it can be handed to TripInfoBinding.bind;
      // a null here breaks out like any other missing child.
      id = R.id.layout_order_route_info;
      View orderRouteInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (orderRouteInfoRoot == null) {
        break missingId;
      }
      // Any exception thrown inside TripInfoBinding.bind propagates out of this method unchanged,
      // before recycler_order_tickets is checked.
      TripInfoBinding binding_routeInfo = TripInfoBinding.bind(orderRouteInfoRoot);

      id = R.id.recycler_order_tickets;
      RecyclerView recyclerOrderTickets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderTickets == null) {
        break missingId;
      }

      id = R.id.text_carriage_number;
      TextView textCarriageNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarriageNumber == null) {
        break missingId;
      }

      return new OrderDetailsBinding((ConstraintLayout) rootView, imageErAllowed, imageErImpossible,
          labelCarriage, layoutCarriageInfo, binding_routeInfo, recyclerOrderTickets,
          textCarriageNumber);
    }
    // Because lookups run in order, when both image_er_impossible and text_carriage_number are
    // missing, the message names only image_er_impossible.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
