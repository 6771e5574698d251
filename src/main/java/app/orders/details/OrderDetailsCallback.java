/*
 * Handles events from the order-details screen, where the constructor's type number picks what
 * accept does with each item. Type 0 ignores the item and shows an activation info dialog. Type 1
 * expects an Order–Ticket pair and asks the orders view model to return that ticket. Any other
 * type expects an Order and opens a trip-reminder bottom sheet for it, all on the fragment's child
 * fragment manager.
 */
package app.orders.details;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.observers.OrdersViewModel;
import app.ticket.Ticket;
import by.syvetia.railwayclient.domain.model.orders.Order;
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment;
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment;
import by.syvetia.railwayclient.utils.dialogs.InfoDialog;
import by.rw.client.R;
import datetime.DateParser;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class OrderDetailsCallback implements Consumer {
    public final int type;
    public final OrderDetailsFragment fragment;

    public OrderDetailsCallback(OrderDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        // The item is not read here, so any value, including null, shows the same dialog.
        if (type == 0) {
            InfoDialog dialog = new InfoDialog();
            dialog.setMessage(fragment.getString(R.string.hint_activation_message));
            dialog.title = fragment.getString(R.string.header_activation);
            FragmentManager manager = fragment.getChildFragmentManager();
            dialog.showInfo(manager);
        } else if (type == 1) {
            // Casts fail with ClassCastException unless the item is a Pair whose first is an Order
            // and whose second is a Ticket.
            kotlin.Pair pair = (kotlin.Pair) obj;
            fragment.getOrdersViewModel().returnTicket((Order) pair.getFirst(), (Ticket) pair.getSecond());
        } else {
            Order order = (Order) obj;
            OrdersViewModel viewModel = fragment.getOrdersViewModel();
            FragmentManager manager = fragment.getChildFragmentManager();
            // Throws NullPointerException before the sheet is built if the view model has no
            // reminder router.
            Objects.requireNonNull(viewModel.reminderRouter);
            // Date and time are combined into one epoch-millisecond value, so the sheet receives a
            // single number.
            long departureMillis = DateParser.INSTANCE.addTimeToDate(order.getDepartureInfo().date, order.getDepartureInfo().time);
            long orderId = ((orders.OrderBase) order).getId();
            BottomSheetTripReminderFragment reminderFragment = new BottomSheetTripReminderFragment();
            Bundle bundle = new Bundle();
            // Bundle lookups match keys exactly, so whatever reads these arguments must use these
            // same strings.
            bundle.putLong("order id", orderId);
            bundle.putLong("departure date in millis", departureMillis);
            reminderFragment.setArguments(bundle);
            reminderFragment.show(manager, "bottom sheet trip reminder");
        }
    }
}
