/*
 * Binds a ticket item that can come from one of three layouts, and variant records which one. bind
 * reads a date and time pair. bindTicketPassenger reads a passenger ticket block, including an
 * included layout and the nested bindings inside it. bindTicket wraps a basket ticket binding. The
 * fields are typed Object and change meaning per variant, so callers must check variant before
 * casting them; each lookup-based bind throws NullPointerException naming the first missing
 * resource id.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemTicketBinding implements ViewBinding {
  // Tells which layout this binding was made for
  public final int variant;

  public final Object rootView;

  public final Object textDate;

  public final Object textTime;

  /**
   * Variant 0 stores two TextViews in textDate and textTime; variant 2 stores the horizontal
   * divider in textDate and a TicketPassengerBinding in textTime; variant 1 is described on
   * bindTicket.
   */
  public ItemTicketBinding(ViewGroup rootView, View textDate, Object textTime, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.textDate = textDate;
    this.textTime = textTime;
  }

  /**
   * Produces variant 0: text_date and then text_time must both exist under the root, and the root
   * must be a ConstraintLayout.
   */
  public static ItemTicketBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_date;
      TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemTicketBinding((ConstraintLayout) rootView, textDate, textTime, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Produces variant 2 in two stages: first the divider and the included passenger layout are
   * found under the root, then every other view is found under that included layout rather than
   * under the root.
   */
  public static ItemTicketBinding bindTicketPassenger(View rootView) {
    int id;
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_ticket_passenger;
      View layoutTicketPassenger = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketPassenger == null) {
        break missingId;
      }

      // The remaining views are looked up inside the included passenger layout
      int childId;
      // A separate labeled block and childId variable keep failures inside the included layout
      // apart from failures of the outer lookups, so each failure is reported through the
      // resources of the view it was searched in.
      missingChildId: {
        childId = R.id.divider_vertical_1;
        View dividerVertical1 = ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (dividerVertical1 == null) {
          break missingChildId;
        }

        childId = R.id.divider_vertical_2;
        View dividerVertical2 = ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (dividerVertical2 == null) {
          break missingChildId;
        }

        childId = R.id.frame_for_passenger_info;
        LinearLayout frameForPassengerInfo =
            (LinearLayout) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (frameForPassengerInfo == null) {
          break missingChildId;
        }

        childId = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (guideline == null) {
          break missingChildId;
        }

        childId = R.id.guideline2;
        Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (guideline2 == null) {
          break missingChildId;
        }

        childId = R.id.label_price;
        TextView labelPrice = (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (labelPrice == null) {
          break missingChildId;
        }

        childId = R.id.label_tariff;
        TextView labelTariff = (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (labelTariff == null) {
          break missingChildId;
        }

        childId = R.id.label_ticket_count;
        TextView labelTicketCount =
            (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (labelTicketCount == null) {
          break missingChildId;
        }

        childId = R.id.label_trip_count;
        TextView labelTripCount =
            (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (labelTripCount == null) {
          break missingChildId;
        }

        childId = R.id.layout_bedding;
        View layoutBedding = ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (layoutBedding == null) {
          break missingChildId;
        }
        // The bedding block gets its own binding from BeddingBinding.bind as soon as its view is
        // found, before the remaining lookups run.
        BeddingBinding beddingBinding = BeddingBinding.bind(layoutBedding);

        childId = R.id.layout_one_passenger;
        View layoutOnePassenger = ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (layoutOnePassenger == null) {
          break missingChildId;
        }
        OnePassengerBinding onePassengerBinding = OnePassengerBinding.bind(layoutOnePassenger);

        childId = R.id.layout_seat_count_ticket_numbered;
        View layoutSeatCountTicketNumbered =
            ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (layoutSeatCountTicketNumbered == null) {
          break missingChildId;
        }
        // As with the bedding and single-passenger blocks, this included block is bound at once
        // through its own bind method.
        SeatCountTicketNumberedBinding seatCountTicketNumberedBinding =
            SeatCountTicketNumberedBinding.bind(layoutSeatCountTicketNumbered);

        // The two unnumbered seat count layouts are kept as plain ConstraintLayouts, not as nested
        // bindings.
        childId = R.id.layout_seat_count_unnumbered;
        ConstraintLayout layoutSeatCountUnnumbered =
            (ConstraintLayout) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (layoutSeatCountUnnumbered == null) {
          break missingChildId;
        }

        childId = R.id.layout_seat_count_unnumbered_trips;
        ConstraintLayout layoutSeatCountUnnumberedTrips =
            (ConstraintLayout) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (layoutSeatCountUnnumberedTrips == null) {
          break missingChildId;
        }

        childId = R.id.text_cost;
        TextView textCost = (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (textCost == null) {
          break missingChildId;
        }

        childId = R.id.text_currency;
        TextView textCurrency =
            (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (textCurrency == null) {
          break missingChildId;
        }

        childId = R.id.text_tariff;
        TextView textTariff = (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (textTariff == null) {
          break missingChildId;
        }

        childId = R.id.text_ticket_count;
        TextView textTicketCount =
            (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (textTicketCount == null) {
          break missingChildId;
        }

        childId = R.id.text_trip_count;
        TextView textTripCount =
            (TextView) ViewBindings.findChildViewById(layoutTicketPassenger, childId);
        if (textTripCount == null) {
          break missingChildId;
        }

        // All child views and nested bindings are packed into one TicketPassengerBinding, with the
        // included layout as its root; the cast requires that layout to be a ConstraintLayout.
        TicketPassengerBinding ticketPassenger = new TicketPassengerBinding(
            (ConstraintLayout) layoutTicketPassenger, dividerVertical1, dividerVertical2,
            frameForPassengerInfo, guideline, guideline2, labelPrice, labelTariff,
            labelTicketCount, labelTripCount, beddingBinding, onePassengerBinding,
            seatCountTicketNumberedBinding, layoutSeatCountUnnumbered,
            layoutSeatCountUnnumberedTrips, textCost, textCurrency, textTariff, textTicketCount,
            textTripCount);
        // The outer binding keeps only the horizontal divider and the passenger binding, tagged as
        // variant 2.
        return new ItemTicketBinding((ConstraintLayout) rootView, dividerHorizontal,
            ticketPassenger, 2);
      }
      // Reached only when a lookup inside the included layout fails; childId then holds the
      // failing id.
      String missingChildId = layoutTicketPassenger.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
    }
    // Reached only when divider_horizontal or layout_ticket_passenger is missing under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 1: a basket ticket block (layout_basket_ticket, LinearLayout root). textDate holds the
   * passenger block's root and textTime the whole LayoutBasketTicketBinding.
   */
  public static ItemTicketBinding bindTicket(View rootView) {
    by.rw.client.databinding.LayoutBasketTicketBinding ticket =
        by.rw.client.databinding.LayoutBasketTicketBinding.bind(rootView);
    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ItemTicketBinding((LinearLayout) rootView, ticket.passengerInfo.getRoot(), ticket, 1);
  }

  @Override
  public View getRoot() {
    // Variant 1 returns the LinearLayout root; variant 0, variant 2 and any other value go through
    // getRootLayout.
    switch (variant) {
      case 0:
        return getRootLayout();
      case 1:
        return (LinearLayout) rootView;
      default:
        return getRootLayout();
    }
  }

  /**
   * Casts the root to ConstraintLayout for every variant, so calling it on a variant 1 binding,
   * whose root is a LinearLayout, throws ClassCastException.
   */
  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
