/*
 * Keeps seven views of a ticket row's passenger block: its root, the passenger-info frame, tariff,
 * seat block, bedding, cost and currency. The constructor takes twenty arguments and stores only
 * those seven, some under other names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * The passenger block of a basket ticket row (layout_ticket_passenger in list_item_ticket), built
 * by ItemTicketBinding.bindTicketPassenger: passengers, tariff, seat, bedding and cost. Only the
 * views the ticket row fills are kept.
 */
public final class TicketPassengerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout frameForPassengerInfo;

  @NonNull
  public final TextView tariffTypeText;

  @NonNull
  public final SeatCountTicketNumberedBinding seatInfo;

  @NonNull
  public final BeddingBinding layoutBedding;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView currencyText;

  /**
   * Nine parameters are TextView, so arguments must follow this exact order: a swap compiles
   * silently and lands the wrong view in a field.
   */
  public TicketPassengerBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerVertical1,
      @NonNull View dividerVertical2, @NonNull LinearLayout frameForPassengerInfo,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull TextView labelPrice,
      @NonNull TextView labelTariff, @NonNull TextView labelTicketCount,
      @NonNull TextView labelTripCount, @NonNull BeddingBinding layoutBedding,
      @NonNull OnePassengerBinding layoutOnePassenger,
      @NonNull SeatCountTicketNumberedBinding seatInfo,
      @NonNull ConstraintLayout layoutSeatCountUnnumbered,
      @NonNull ConstraintLayout layoutSeatCountUnnumberedTrips, @NonNull TextView textCost,
      @NonNull TextView textCurrency, @NonNull TextView textTariff,
      @NonNull TextView textTicketCount, @NonNull TextView textTripCount) {
    this.rootView = rootView;
    this.frameForPassengerInfo = frameForPassengerInfo;
    // Stored names differ from parameter names: textTariff becomes tariffTypeText, textCost
    // costText and textCurrency currencyText.
    this.tariffTypeText = textTariff;
    // seatInfo is the bound seat block, the parameter between layoutOnePassenger and
    // layoutSeatCountUnnumbered.
    this.seatInfo = seatInfo;
    this.layoutBedding = layoutBedding;
    this.costText = textCost;
    this.currencyText = textCurrency;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
