package app.orders.details;

import android.view.MenuItem;

import analytics.events.AnalyticsEvent;
import app.orders.OrderContextMenu;
import app.ticket.Ticket;
import by.rw.client.R;
import m.j0_2;
import orders.DetailedNumberedOrder;
import registration.RegistrationInfo;

/**
 * Handles the context menu of one ticket row. Each handled item logs its analytics event before
 * emitting to the adapter's subject.
 */
public final class OrderMenuItemClickListener implements j0_2.a_2 {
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
                adapter.analytics.logEvent(AnalyticsEvent.CHANGED_E_REGISTRATION_TICKET_STATUS);
                // Sends the status the context menu holds, the order id and this ticket's id,
                // boxed as Long.
                adapter.eRegistrationSubject.d(new RegistrationInfo(contextMenu.eRegistrationStatus, adapter.order.id, Long.valueOf(ticket.id)));
                break;
            case R.id.repeat_order: {
                adapter.analytics.logEvent(AnalyticsEvent.REPEATED_TICKET);
                DetailedNumberedOrder order = adapter.order;
                // A copy of the order that holds only the selected ticket
                DetailedNumberedOrder repeatedOrder = new DetailedNumberedOrder(order.id, order.expressNum, order.orderType,
                        order.createTime, order.status, order.departureInfo, order.arrivalInfo, order.trainInfo,
                        order.carriageInfo, order.seats, order.orderRegistration, order.ticketCount, order.cost,
                        order.currencyCode, order.orderingTime, order.isElectronic, order.paymentSystemType,
                        order.orderReturnType);
                repeatedOrder.tickets = kotlin.collections.CollectionsKt.listOf(ticket);
                // Only the copy carries the single ticket, and adapter.order keeps its own ticket
                // list.
                adapter.repeatSubject.d(repeatedOrder);
                break;
            }
            case R.id.return_ticket:
                adapter.analytics.logEvent(AnalyticsEvent.RETURNED_TICKET);
                // The order and ticket travel as one pair; OrderDetailsCallback type 1 casts it
                // back in that order.
                adapter.returnSubject.d(new kotlin.Pair<>(adapter.order, ticket));
                break;
            case R.id.save_pdf:
                adapter.analytics.logEvent(AnalyticsEvent.DOWNLOADED_TICKET_IN_PDF);
                adapter.pdfSubject.d(OrderDetailsAdapter.getPdfInfo(adapter, viewHolder.g()));
                break;
            default:
                // Items not listed here return false, so the click is not consumed.
                return false;
        }
        return true;
    }
}
