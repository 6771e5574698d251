/*
 * Binds the payment screen: a LinearLayout root with payment option rows inside a RadioGroupPlus,
 * total cost and currency texts, two buttons and several container layouts. bind checks twenty-one
 * descendants in a fixed order and builds the binding only when all are present. The first missing
 * one ends the walk, and its id names the NullPointerException. The constructor keeps fourteen of
 * the views plus the root. The other seven must still exist in the layout but can't be reached
 * from the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public final class PaymentSystemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind's casts set the types: this button may be any Button, while buttonPay must be an
   * AppCompatButton.
   */
  @NonNull
  public final Button buttonMoreTickets;

  @NonNull
  public final AppCompatButton buttonPay;

  /**
   * Each kept payment option has a row layout, a radio button and a label text (layoutAisRaschet,
   * radioAisRaschet, tvRaschet and layoutInternetAcquiring, radioInternetAcquiring,
   * tvInternetAcquiring). A third option's row, radio button and label are checked by bind but
   * dropped.
   */
  @NonNull
  public final LinearLayout layoutAisRaschet;

  @NonNull
  public final LinearLayout layoutInternetAcquiring;

  /**
   * The three container layouts are kept as fields so callers can reach each one independently.
   */
  @NonNull
  public final ConstraintLayout layoutPaymentButtons;

  @NonNull
  public final ConstraintLayout layoutPaymentImpossible;

  @NonNull
  public final ConstraintLayout layoutPaymentSystems;

  @NonNull
  public final RadioButton radioAisRaschet;

  /**
   * bind casts this view to RadioGroupPlus, so the layout must declare that class; a plain
   * android.widget.RadioGroup would throw ClassCastException.
   */
  @NonNull
  public final RadioGroupPlus radioGroupPaymentSystems;

  @NonNull
  public final RadioButton radioInternetAcquiring;

  /**
   * The basket total and its currency are held in separate text views.
   */
  @NonNull
  public final TextView textBasketTotalCost;

  @NonNull
  public final TextView textCurrencyPayment;

  @NonNull
  public final TextView tvInternetAcquiring;

  @NonNull
  public final TextView tvRaschet;

  /**
   * Parameters follow the same alphabetical order as bind's lookups, which lets bind's single call
   * line them up. Many share a type, so swapping two same-typed arguments would still compile and
   * would store the wrong views. labelPaymentSystem, layoutRadioBelarusbank, layoutTotalCost,
   * radioBelarusbank, textNoPaymentSystemAvailable, textView and tvBelarusbank are taken but not
   * stored.
   */
  public PaymentSystemsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMoreTickets, @NonNull AppCompatButton buttonPay,
      @NonNull TextView labelPaymentSystem, @NonNull LinearLayout layoutAisRaschet,
      @NonNull LinearLayout layoutInternetAcquiring,
      @NonNull ConstraintLayout layoutPaymentButtons,
      @NonNull ConstraintLayout layoutPaymentImpossible,
      @NonNull ConstraintLayout layoutPaymentSystems,
      @NonNull LinearLayout layoutRadioBelarusbank, @NonNull ConstraintLayout layoutTotalCost,
      @NonNull RadioButton radioAisRaschet, @NonNull RadioButton radioBelarusbank,
      @NonNull RadioGroupPlus radioGroupPaymentSystems,
      @NonNull RadioButton radioInternetAcquiring, @NonNull TextView textBasketTotalCost,
      @NonNull TextView textCurrencyPayment, @NonNull TextView textNoPaymentSystemAvailable,
      @NonNull TextView textView, @NonNull TextView tvBelarusbank,
      @NonNull TextView tvInternetAcquiring, @NonNull TextView tvRaschet) {
    // Only fourteen of the twenty-one child views are assigned below; the rest end their life as
    // constructor arguments.
    this.rootView = rootView;
    this.buttonMoreTickets = buttonMoreTickets;
    this.buttonPay = buttonPay;
    this.layoutAisRaschet = layoutAisRaschet;
    this.layoutInternetAcquiring = layoutInternetAcquiring;
    this.layoutPaymentButtons = layoutPaymentButtons;
    this.layoutPaymentImpossible = layoutPaymentImpossible;
    this.layoutPaymentSystems = layoutPaymentSystems;
    this.radioAisRaschet = radioAisRaschet;
    this.radioGroupPaymentSystems = radioGroupPaymentSystems;
    this.radioInternetAcquiring = radioInternetAcquiring;
    this.textBasketTotalCost = textBasketTotalCost;
    this.textCurrencyPayment = textCurrencyPayment;
    this.tvInternetAcquiring = tvInternetAcquiring;
    this.tvRaschet = tvRaschet;
  }

  /**
   * Returns a binding only when all twenty-one lookups find a view; otherwise throws
   * NullPointerException naming the first missing id. The lookups also fail with
   * ClassCastException if a found view is not of the cast type.
   */
  @NonNull
  public static PaymentSystemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The walk starts with the two buttons. If button_pay is missing, id holds button_pay at the
      // break and that is the only name in the message, whatever else is also absent.
      id = R.id.button_more_tickets;
      Button buttonMoreTickets = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreTickets != null) {
        id = R.id.button_pay;
        AppCompatButton buttonPay = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonPay != null) {
          // This label is required even though the constructor drops it; removing it from the
          // layout makes bind throw.
          id = R.id.label_payment_system;
          TextView labelPaymentSystem = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (labelPaymentSystem != null) {
            id = R.id.layout_ais_raschet;
            LinearLayout layoutAisRaschet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAisRaschet != null) {
              id = R.id.layout_internet_acquiring;
              LinearLayout layoutInternetAcquiring = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
              if (layoutInternetAcquiring != null) {
                id = R.id.layout_payment_buttons;
                ConstraintLayout layoutPaymentButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutPaymentButtons != null) {
                  id = R.id.layout_payment_impossible;
                  ConstraintLayout layoutPaymentImpossible = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                  if (layoutPaymentImpossible != null) {
                    id = R.id.layout_payment_systems;
                    ConstraintLayout layoutPaymentSystems = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutPaymentSystems != null) {
                      // This row and the total cost layout after it are dropped by the
                      // constructor, yet both are mandatory here.
                      id = R.id.layout_radio_belarusbank;
                      LinearLayout layoutRadioBelarusbank = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                      if (layoutRadioBelarusbank != null) {
                        id = R.id.layout_total_cost;
                        ConstraintLayout layoutTotalCost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutTotalCost != null) {
                          id = R.id.radio_ais_raschet;
                          RadioButton radioAisRaschet = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                          if (radioAisRaschet != null) {
                            // This radio button must exist and be a RadioButton, although no field
                            // keeps it.
                            id = R.id.radio_belarusbank;
                            RadioButton radioBelarusbank = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (radioBelarusbank != null) {
                              id = R.id.radio_group_payment_systems;
                              // The group is found after the radio buttons; the lookup goes
                              // through the root, not through the group.
                              RadioGroupPlus radioGroupPaymentSystems = (RadioGroupPlus) ViewBindings.findChildViewById(rootView, id);
                              if (radioGroupPaymentSystems != null) {
                                id = R.id.radio_internet_acquiring;
                                RadioButton radioInternetAcquiring = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                if (radioInternetAcquiring != null) {
                                  id = R.id.text_basket_total_cost;
                                  TextView textBasketTotalCost = (TextView) ViewBindings.findChildViewById(rootView, id);
                                  if (textBasketTotalCost != null) {
                                    id = R.id.text_currency_payment;
                                    TextView textCurrencyPayment = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textCurrencyPayment != null) {
                                      // The no-payment-system text, the generic textView and the
                                      // next label are required but not stored.
                                      id = R.id.text_no_payment_system_available;
                                      TextView textNoPaymentSystemAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (textNoPaymentSystemAvailable != null) {
                                        // textView is a generic id, but it is as mandatory as the
                                        // others and must be a TextView.
                                        id = R.id.textView;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                          id = R.id.tv_belarusbank;
                                          TextView tvBelarusbank = (TextView) ViewBindings.findChildViewById(rootView, id);
                                          if (tvBelarusbank != null) {
                                            id = R.id.tv_internet_acquiring;
                                            TextView tvInternetAcquiring = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvInternetAcquiring != null) {
                                              id = R.id.tv_raschet;
                                              TextView tvRaschet = (TextView) ViewBindings.findChildViewById(rootView, id);
                                              if (tvRaschet != null) {
                                                // The root is cast to LinearLayout only after every
                                                // lookup succeeds, so a root of another type throws
                                                // ClassCastException here.
                                                return new PaymentSystemsBinding((LinearLayout) rootView,
                                                    buttonMoreTickets, buttonPay, labelPaymentSystem,
                                                    layoutAisRaschet, layoutInternetAcquiring,
                                                    layoutPaymentButtons, layoutPaymentImpossible,
                                                    layoutPaymentSystems, layoutRadioBelarusbank,
                                                    layoutTotalCost, radioAisRaschet, radioBelarusbank,
                                                    radioGroupPaymentSystems, radioInternetAcquiring,
                                                    textBasketTotalCost, textCurrencyPayment,
                                                    textNoPaymentSystemAvailable, textView, tvBelarusbank,
                                                    tvInternetAcquiring, tvRaschet);
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup returned null; control falls to the error path with id
      // naming that lookup.
      break missingId;
    }
    // getResourceName gives the full resource name for the id that failed, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
