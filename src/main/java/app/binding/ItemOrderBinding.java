/*
 * Binds an order list item. bind looks up each required child view by resource id under the given
 * root, stops at the first one that is missing, and otherwise builds the binding from every view
 * it found. A missing view ends in a NullPointerException whose message names the resource, so a
 * layout that drops or renames an id fails at bind time rather than later.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemOrderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button buttonDelete;

  public final FrameLayout frameRouteInfo;

  public final ConstraintLayout layoutExpirationTimer;

  public final ConstraintLayout layoutOrderReservationBlank;

  public final TextView labelRouteNumber;

  public final TextView textRemainingTime;

  public final TextView labelTotalPrice;

  /**
   * Three fields take arguments with other names: labelRouteNumber receives textOrderNumber,
   * textRemainingTime receives textTimer, and labelTotalPrice receives textTotalPrice rather than
   * the labelTotalPrice argument.
   */
  public ItemOrderBinding(ConstraintLayout rootView, Button buttonDelete, CardView cardOrder,
      ConstraintLayout layoutOrder, View divider, FrameLayout frameRouteInfo, ImageView image,
      ImageView image2, TextView infoRemainingTime, TextView labelTotalPrice,
      ConstraintLayout layoutExpirationTimer, ConstraintLayout layoutOrderFooter,
      ConstraintLayout layoutOrderHeader, ConstraintLayout layoutOrderReservationBlank,
      Space spaceTimer, TextView textCurrency, TextView textOrderNumber, TextView textTimer,
      TextView textTotalPrice) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.frameRouteInfo = frameRouteInfo;
    this.layoutExpirationTimer = layoutExpirationTimer;
    this.layoutOrderReservationBlank = layoutOrderReservationBlank;
    this.labelRouteNumber = textOrderNumber;
    this.textRemainingTime = textTimer;
    this.labelTotalPrice = textTotalPrice;
  }

  /**
   * Lookup order matters because only the first missing id in this sequence is reported; for
   * example, if both card_order and text_timer are absent, the message names card_order alone.
   */
  public static ItemOrderBinding bind(View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that just failed, which the error path turns into a resource name.
    int id;
    missingId: {
      id = R.id.button_delete_order;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // of them has the id; if a view with this id has another type, the cast throws
      // ClassCastException instead.
      Button buttonDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.card_order;
      CardView cardOrder = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOrder == null) {
        break missingId;
      }

      // The root itself is used as the order layout, so no lookup is made; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout layoutOrder = (ConstraintLayout) rootView;

      id = R.id.divider_order;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame_for_route_info;
      FrameLayout frameRouteInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameRouteInfo == null) {
        break missingId;
      }

      id = R.id.image_attention;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_timer;
      ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.info_remaining_time;
      TextView infoRemainingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoRemainingTime == null) {
        break missingId;
      }

      id = R.id.label_total_price;
      TextView labelTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTotalPrice == null) {
        break missingId;
      }

      id = R.id.layout_expiration_timer;
      ConstraintLayout layoutExpirationTimer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpirationTimer == null) {
        break missingId;
      }

      id = R.id.layout_order_footer;
      ConstraintLayout layoutOrderFooter =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderFooter == null) {
        break missingId;
      }

      id = R.id.layout_order_header;
      ConstraintLayout layoutOrderHeader =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderHeader == null) {
        break missingId;
      }

      id = R.id.layout_reservation_expired;
      ConstraintLayout layoutOrderReservationBlank =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderReservationBlank == null) {
        break missingId;
      }

      id = R.id.space_timer;
      Space spaceTimer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTimer == null) {
        break missingId;
      }

      id = R.id.text_currency;
      TextView textCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.text_order_number;
      TextView textOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderNumber == null) {
        break missingId;
      }

      id = R.id.text_timer;
      TextView textTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      TextView textTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      // Only reached when every lookup has succeeded, so all of these arguments are non-null.
      return new ItemOrderBinding((ConstraintLayout) rootView, buttonDelete, cardOrder, layoutOrder,
          divider, frameRouteInfo, image, image2, infoRemainingTime, labelTotalPrice,
          layoutExpirationTimer, layoutOrderFooter, layoutOrderHeader,
          layoutOrderReservationBlank, spaceTimer, textCurrency, textOrderNumber, textTimer,
          textTotalPrice);
    }
    // getResourceName gives the full name of the failing id, in the package:type/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
