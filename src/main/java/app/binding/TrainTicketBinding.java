/*
 * Binds a train ticket card whose root is a ConstraintLayout. bind looks up seventeen children in
 * ID order and builds nested bindings for three of them: the date section via
 * TripDateBinding.bindTripDate, the passenger section via PassengerInfoBinding.bind and the train
 * section via ActionsBinding.bindTrainInfo. Lookup stops at the first missing ID with a
 * NullPointerException naming it. Each nested factory runs as soon as its container is found, so a
 * failure inside one surfaces before later siblings are checked. The constructor keeps ten of the
 * views and bindings as fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;

public final class TrainTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerTripInfo;

  @NonNull
  public final TextView labelOrderActivated;

  @NonNull
  public final TripDateBinding layoutOnDate;

  @NonNull
  public final PassengerInfoBinding layoutPassengerInfo;

  /**
   * Built by bindTrainInfo, so its type is 2 and its root a ConstraintLayout. Read it through
   * getRoot, because getLinearRoot would throw ClassCastException. Its secondView holds the train
   * number text and its thirdView the number label.
   */
  @NonNull
  public final ActionsBinding layoutTrainInfo;

  @NonNull
  public final TextView textCost;

  @NonNull
  public final TextView textDepartureStation;

  @NonNull
  public final TextView textDepartureTime;

  @NonNull
  public final TextView textTicketTariff;

  /**
   * Eight arguments (both other dividers, labelCost, labelDepartureOnTrain, labelTicketType,
   * layoutOnTrain, layoutPaymentInfo and textCurrency) must exist for bind to succeed but are not
   * stored.
   */
  public TrainTicketBinding(@NonNull ConstraintLayout root, @NonNull View dividerOnTrain,
      @NonNull View dividerPaymentInfo, @NonNull View dividerTripInfo, @NonNull TextView labelCost,
      @NonNull TextView labelDepartureOnTrain, @NonNull TextView labelOrderActivated,
      @NonNull TextView labelTicketType, @NonNull TripDateBinding layoutOnDate,
      @NonNull ConstraintLayout layoutOnTrain,
      @NonNull PassengerInfoBinding layoutPassengerInfo,
      @NonNull ConstraintLayout layoutPaymentInfo,
      @NonNull ActionsBinding layoutTrainInfo, @NonNull TextView textCost,
      @NonNull TextView textCurrency, @NonNull TextView textDepartureStation,
      @NonNull TextView textDepartureTime, @NonNull TextView textTicketTariff) {
    this.root = root;
    this.dividerTripInfo = dividerTripInfo;
    this.labelOrderActivated = labelOrderActivated;
    this.layoutOnDate = layoutOnDate;
    this.layoutPassengerInfo = layoutPassengerInfo;
    this.layoutTrainInfo = layoutTrainInfo;
    this.textCost = textCost;
    this.textDepartureStation = textDepartureStation;
    this.textDepartureTime = textDepartureTime;
    this.textTicketTariff = textTicketTariff;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TrainTicketBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, and id keeps the failing ID for the message.
    missingId: {
      id = R.id.divider_on_train;
      View dividerOnTrain = ViewBindings.findChildViewById(rootView, id);
      if (dividerOnTrain == null) {
        break missingId;
      }

      id = R.id.divider_payment_info;
      View dividerPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPaymentInfo == null) {
        break missingId;
      }

      id = R.id.divider_trip_info;
      View dividerTripInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTripInfo == null) {
        break missingId;
      }

      id = R.id.label_cost;
      TextView labelCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCost == null) {
        break missingId;
      }

      id = R.id.label_departure_on_train;
      TextView labelDepartureOnTrain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDepartureOnTrain == null) {
        break missingId;
      }

      id = R.id.label_order_activated;
      TextView labelOrderActivated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOrderActivated == null) {
        break missingId;
      }

      id = R.id.label_ticket_type;
      TextView labelTicketType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTicketType == null) {
        break missingId;
      }

      id = R.id.layout_on_date;
      // The include is fetched as a plain View and null-checked before delegation, so a missing
      // include is reported by its own ID rather than by one of its children.
      View layoutOnDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnDate == null) {
        break missingId;
      }
      // Runs before layout_on_train is looked up, so whatever this factory throws ends bind at
      // this point.
      TripDateBinding binding_layoutOnDate = TripDateBinding.bindTripDate(layoutOnDate);

      id = R.id.layout_on_train;
      // A typed lookup: a view of another class under this ID throws ClassCastException instead of
      // the missing-view error.
      ConstraintLayout layoutOnTrain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOnTrain == null) {
        break missingId;
      }

      id = R.id.layout_passenger_info;
      View layoutPassengerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassengerInfo == null) {
        break missingId;
      }
      PassengerInfoBinding binding_layoutPassengerInfo = PassengerInfoBinding.bind(layoutPassengerInfo);

      id = R.id.layout_payment_info;
      ConstraintLayout layoutPaymentInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentInfo == null) {
        break missingId;
      }

      id = R.id.layout_train_info;
      View layoutTrainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrainInfo == null) {
        break missingId;
      }
      // bindTrainInfo casts this child to ConstraintLayout and needs its five train views,
      // throwing before text_cost is ever examined if any are absent.
      ActionsBinding binding_layoutTrainInfo = ActionsBinding.bindTrainInfo(layoutTrainInfo);

      id = R.id.text_cost;
      TextView textCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCost == null) {
        break missingId;
      }

      id = R.id.text_currency;
      TextView textCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrency == null) {
        break missingId;
      }

      id = R.id.text_departure_station_on_train;
      TextView textDepartureStation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureStation == null) {
        break missingId;
      }

      id = R.id.text_departure_time_on_train;
      TextView textDepartureTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_ticket_tariff;
      TextView textTicketTariff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketTariff == null) {
        break missingId;
      }

      // The root cast is the last step, after all seventeen children and the three nested bindings
      // have succeeded.
      return new TrainTicketBinding((ConstraintLayout) rootView, dividerOnTrain, dividerPaymentInfo,
          dividerTripInfo, labelCost, labelDepartureOnTrain, labelOrderActivated, labelTicketType,
          binding_layoutOnDate, layoutOnTrain, binding_layoutPassengerInfo, layoutPaymentInfo,
          binding_layoutTrainInfo, textCost, textCurrency, textDepartureStation, textDepartureTime,
          textTicketTariff);
    }
    // getResourceName turns the ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
