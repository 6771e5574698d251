/*
 * Binds an order price block in one of two layouts. One is a LinearLayout with a button and two
 * texts (second constructor, variant 0). The other is a ConstraintLayout with price, currency and
 * payment-time texts (first constructor, variant from the caller, and bind passes 1). getRoot
 * casts rootView by variant, but getRootLayout casts to ConstraintLayout for every variant, so it
 * only suits ConstraintLayout-rooted instances.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class OrderPriceBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  /**
   * Object so that it can hold either root type, with variant deciding which cast getRoot applies.
   */
  public final Object rootView;

  public final Object button;

  public final Object container;

  public final Object tvAllClear;

  public final Object tvDetails;

  public OrderPriceBinding(ConstraintLayout rootView, View container, View label, View button,
      View tvAllClear, TextView tvDetails, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.button = button;
    this.tvAllClear = tvAllClear;
    this.tvDetails = tvDetails;
  }

  public OrderPriceBinding(LinearLayout rootView, AppCompatButton button,
      LinearLayout container, LinearLayout innerLayout,
      AppCompatTextView tvAllClear, AppCompatTextView tvDetails) {
    this.variant = 0;
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.tvAllClear = tvAllClear;
    this.tvDetails = tvDetails;
  }

  /**
   * Variant 0 casts to LinearLayout and any other value calls getRootLayout. A ConstraintLayout
   * root built with variant 0 therefore throws ClassCastException here.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public ConstraintLayout getRootLayout() {
    switch (variant) {
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Requires rootView to be a ConstraintLayout holding five ids, looked up in the order below. The
   * first absent id ends the block and is reported by name.
   */
  public static OrderPriceBinding bind(View rootView) {
    // id is set before each lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider_order_price;
      View dividerOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrderPrice == null) {
        break missingId;
      }

      id = R.id.label_order_price;
      TextView labelOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOrderPrice == null) {
        break missingId;
      }

      id = R.id.text_currency_code;
      TextView textCurrencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyCode == null) {
        break missingId;
      }

      id = R.id.text_order_price;
      TextView textOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOrderPrice == null) {
        break missingId;
      }

      id = R.id.text_payment_time;
      TextView textPaymentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTime == null) {
        break missingId;
      }

      // Fields are filled by position: the divider goes to container, the currency code to button,
      // the order price to tvAllClear and the payment time to tvDetails. Variant 1 routes getRoot
      // through getRootLayout.
      return new OrderPriceBinding((ConstraintLayout) rootView, dividerOrderPrice,
          labelOrderPrice, textCurrencyCode, textOrderPrice, textPaymentTime, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
