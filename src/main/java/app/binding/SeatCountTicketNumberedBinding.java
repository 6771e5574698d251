package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The seat block of a numbered ticket row (layout_seat_count_ticket_numbered in list_item_ticket):
 * a ConstraintLayout that the ticket's seat views are added to.
 */
public final class SeatCountTicketNumberedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SeatCountTicketNumberedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Throws ClassCastException when the block is not a ConstraintLayout. */
  @NonNull
  public static SeatCountTicketNumberedBinding bind(@NonNull View rootView) {
    return new SeatCountTicketNumberedBinding((ConstraintLayout) rootView);
  }
}
