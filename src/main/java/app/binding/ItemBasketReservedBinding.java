/*
 * Holds the views of the basket's status header. The bind method builds them from an inflated row:
 * it looks up each required child by id in a fixed order and then passes all of them to the
 * constructor. The constructor itself only stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.rw.client.R;

/**
 * Binding of the basket's status header (list_item_basket_order_status): the "reserved" block, or
 * while paying the in-payment block with the paid / not paid texts and the check-status button.
 */
public final class ItemBasketReservedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBasketReserved;

  @NonNull
  public final LinearLayout layoutBasketInPayment;

  @NonNull
  public final TextView textAcquiring;

  @NonNull
  public final TextView textOrderPaid;

  @NonNull
  public final TextView textOrderNotPaid;

  /** The check-status button (button_check_order_status). */
  @NonNull
  public final Button payButton;

  /**
   * The constructor checks nothing, so a direct caller must pass non-null views that belong to the
   * same row.
   */
  public ItemBasketReservedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBasketReserved, @NonNull LinearLayout layoutBasketInPayment,
      @NonNull TextView textAcquiring, @NonNull TextView textOrderPaid,
      @NonNull TextView textOrderNotPaid, @NonNull Button payButton) {
    this.rootView = rootView;
    this.layoutBasketReserved = layoutBasketReserved;
    this.layoutBasketInPayment = layoutBasketInPayment;
    this.textAcquiring = textAcquiring;
    this.textOrderPaid = textOrderPaid;
    this.textOrderNotPaid = textOrderNotPaid;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasketReservedBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails, it names the first
    // missing view.
    int id;
    // A labelled block: each break skips the remaining lookups and the return, and control lands
    // on the error below. The method returns from inside the block only when all six views are
    // found.
    missingId: {
      id = R.id.layout_basket_reserved;
      // findChildViewById returns null when no child of the root has the id, and that null
      // triggers the break.
      LinearLayout layoutBasketReserved = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasketReserved == null) {
        break missingId;
      }
      id = R.id.layout_basket_in_payment;
      LinearLayout layoutBasketInPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutBasketInPayment == null) {
        break missingId;
      }
      id = R.id.text_acquiring;
      TextView textAcquiring = ViewBindings.findChildViewById(rootView, id);
      if (textAcquiring == null) {
        break missingId;
      }
      id = R.id.text_order_paid;
      TextView textOrderPaid = ViewBindings.findChildViewById(rootView, id);
      if (textOrderPaid == null) {
        break missingId;
      }
      id = R.id.text_order_not_paid;
      TextView textOrderNotPaid = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNotPaid == null) {
        break missingId;
      }
      id = R.id.button_check_order_status;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even when every child exists.
      return new ItemBasketReservedBinding((LinearLayout) rootView, layoutBasketReserved,
          layoutBasketInPayment, textAcquiring, textOrderPaid, textOrderNotPaid, payButton);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a missing
    // text_order_paid gives a name ending in id/text_order_paid, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind is called, not later when the missing view would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
