/*
 * Handles the popup menu for one ticket in the order-details list. Each known item records an
 * analytics event and then emits a value on one of the adapter's click streams. It returns true
 * when it handled the item and false for any other id, so the popup can pass unknown items on. The
 * stored adapter, menu state, ticket and view holder are the ones bound when the menu was built.
 */
package app.orders.details;

import android.view.MenuItem;

import analytics.events.AnalyticsEvent;
import app.orders.OrderContextMenu;
import app.ticket.Ticket;
import by.rw.client.R;
import android.widget.PopupMenu;
import orders.DetailedNumberedOrder;
import registration.RegistrationInfo;

public final class OrderMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final OrderDetailsAdapter adapter;
    public final OrderContextMenu contextMenu;
    public final Ticket ticket;
    public final OrderDetailsAdapter.DetailsViewHolder viewHolder;

    public OrderMenuItemClickListener(OrderDetailsAdapter orderDetailsAdapter, OrderContextMenu orderContextMenu, Ticket ticket, OrderDetailsAdapter.DetailsViewHolder detailsViewHolder) {
        this.adapter = orderDetailsAdapter;
        this.contextMenu = orderContextMenu;
        this.ticket = ticket;
        this.viewHolder = detailsViewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.e_registration:
                adapter.getAnalyticsManager().trackEvent(AnalyticsEvent.CHANGED_E_REGISTRATION_TICKET_STATUS);
                // Registration info carries the menu's enabled flag, the order id and the ticket
                // id boxed as a Long.
                adapter.getERegistrationClicks().emit(new RegistrationInfo(contextMenu.menuEnabled, adapter.getOrder().getId(), Long.valueOf(ticket.id)));
                break;
            case R.id.repeat_order: {
                adapter.getAnalyticsManager().trackEvent(AnalyticsEvent.REPEATED_TICKET);
                DetailedNumberedOrder order = adapter.getOrder();
                // A copy of the order that holds only the selected ticket
                DetailedNumberedOrder repeatedOrder = new DetailedNumberedOrder(order.getId(), order.expressNum, order.getOrderType(),
                        order.createTime, order.getStatus(), order.getDepartureInfo(), order.getArrivalInfo(), order.getTrainInfo(),
                        order.carriageInfo, order.seats, order.orderRegistration, order.seatCount, order.getCost(),
                        order.currencyCode, order.getOrderingTime(), order.onlineReturnAllowed, order.paymentSystemType,
                        order.orderReturnType);
                // Passengers are set after construction because the constructor takes none. The
                // copy then lists only the chosen ticket, even if the source order had several.
                repeatedOrder.passengers = kotlin.collections.CollectionsKt.listOf(ticket);
                adapter.getRepeatOrderClicks().emit(repeatedOrder);
                break;
            }
            case R.id.return_ticket:
                adapter.getAnalyticsManager().trackEvent(AnalyticsEvent.RETURNED_TICKET);
                // Emits the same Order–Ticket pair that OrderDetailsCallback's type 1 branch casts
                // to.
                adapter.getMoreClicks().emit(new kotlin.Pair<>(adapter.getOrder(), ticket));
                break;
            case R.id.save_pdf:
                adapter.getAnalyticsManager().trackEvent(AnalyticsEvent.DOWNLOADED_TICKET_IN_PDF);
                // The holder's position is read at click time, so the request matches the row as
                // it is now.
                adapter.getDownloadOrderClicks().emit(OrderDetailsAdapter.Companion.createTicketRequest(adapter, viewHolder.getAdapterPosition()));
                break;
            default:
                return false;
        }
        return true;
    }
}
