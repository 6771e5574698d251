package app.task

import android.view.MenuItem
import android.widget.PopupMenu
import analytics.events.AnalyticsEvent
import app.orders.details.OrderDetailsAdapter2
import app.railway.model.Payment
import by.rw.client.R
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType

/**
 * The ticket menu of an unnumbered order's details: saving as PDF downloads the order's ticket
 * document, as the download button does.
 */
class ContextMenuListener(private val adapter: OrderDetailsAdapter2) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.save_pdf) return false
        adapter.analyticsManager.trackEvent(AnalyticsEvent.DOWNLOADED_TICKET_IN_PDF)
        val order = adapter.order
        // The order's own ticket, as the download button picks it; none leaves nothing to send.
        order.tickets.firstOrNull { it.id == order.ticketId }?.let {
            adapter.downloadSubject.onNext(
                Payment.Extended(OrderPaymentType.UNNUMBERED, order.id, order.etsNum, it.id, it.etsNum))
        }
        return true
    }
}
