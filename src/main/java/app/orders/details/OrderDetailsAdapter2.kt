/*
 * Shows an unnumbered order as a list. Position 0 is the order summary, the last position is the
 * order management row, and every position between them is one ticket. onCreateViewHolder picks a
 * binding by view type and stores that type in TicketViewHolder, so onBindViewHolder can cast the
 * binding to the matching class. Each holder listens to its own buttons and turns taps into
 * analytics events and emissions on three subjects. The document-open and download streams pass
 * only the first tap in any three seconds.
 */
package app.orders.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderManageItemBinding
import app.binding.OrderTrainInfoBinding
import app.binding.TicketInfoBinding
import app.orders.OrderContextMenu
import app.orders.UnnumberedOrderItem
import app.orders.UnnumberedTicketItem
import app.railway.model.Payment
import app.task.ContextMenuListener
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.rw.client.R
import java.util.concurrent.TimeUnit
import views.ViewUtils

class OrderDetailsAdapter2(val order: OrderUserDetailedUnnumbered,
                           val analyticsManager: AnalyticsTracker,
                           private val mode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits a Unit for each tap on a view with id button_hint_activation. A PublishSubject buffers
     * nothing, so taps made before anyone subscribes are lost.
     */
    val hintActivationSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    val hintActivationClicks: io.reactivex.Observable<Unit> = hintActivationSubject

    val openDocumentSubject = io.reactivex.subjects.PublishSubject.create<Payment>()
    /**
     * throttleFirst passes the first Payment and drops any others for the next three seconds, so a
     * double tap opens one document.
     */
    val openDocumentClicks: io.reactivex.Observable<Payment> = openDocumentSubject.throttleFirst(3L, TimeUnit.SECONDS)

    val downloadSubject = io.reactivex.subjects.PublishSubject.create<Payment>()
    val downloadClicks: io.reactivex.Observable<Payment> = downloadSubject.throttleFirst(3L, TimeUnit.SECONDS)

    // The taps under the names the details screen subscribes to.
    /** A tap on the activation hint. */
    val onTicketClick = ClickStream(hintActivationClicks)
    /** A ticket document to save. */
    val onPassengerClick = ClickStream(downloadClicks)
    /** A ticket document to show. */
    val onRegistrationInfoClick = ClickStream(openDocumentClicks)

    companion object {
        // Finds the ticket whose id equals order.ticketId and wraps it with the order's id and
        // etsNum. It returns null when no ticket matches, and then the download tap emits nothing.
        private fun buildTicketEvent(p: OrderDetailsAdapter2): Payment? {
            val ticket = p.order.tickets.firstOrNull { ti -> ti.id == p.order.ticketId }
            return if (ticket == null) {
                null
            } else {
                Payment.Extended(OrderPaymentType.UNNUMBERED, p.order.id, p.order.etsNum, ticket.id, ticket.number)
            }
        }
    }

    /**
     * The ticket rows plus the summary and management rows. With 3 tickets this is 5, and an order
     * with no tickets still shows 2 rows.
     */
    override fun getItemCount() = order.tickets.size + 2

    /**
     * Position 0 is tested before the last index. With 5 items, 0 gives 1, 4 gives 3, and 1 to 3
     * give 2.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 1
        itemCount - 1 -> 3
        else -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as TicketViewHolder) {
            when (viewType) {
                1 -> UnnumberedOrderItem(order, this, mode).bind()
                2 -> {
                    // Positions are shifted by the summary row, so position 1 binds ticket index
                    // 0.
                    val i = position - 1
                    UnnumberedTicketItem(i, order, this, mode).bind()
                    (binding as TicketInfoBinding).apply {
                        titleTicket.text = this@with.itemView.context
                            .getString(R.string.title_ticket, order.tickets[i].number)
                        // The holder listens to both buttons and tells them apart by view id in
                        // onClick.
                        buttonOpenDocument.setOnClickListener(this@with)
                        buttonMore.setOnClickListener(this@with)
                    }
                }
                3 -> {
                    (binding as OrderManageItemBinding).apply {
                        ViewUtils.show(layoutDownloadOrder)
                        buttonDownloadOrder.setOnClickListener(this@with)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutRes: androidx.viewbinding.ViewBinding = when (viewType) {
            1 -> OrderTrainInfoBinding.bind(layoutInflater.inflate(R.layout.list_item_order_details_common_unnumbered, parent, false))
            3 -> OrderManageItemBinding.inflate(layoutInflater, parent, false)
            else -> TicketInfoBinding.bind(layoutInflater.inflate(R.layout.list_item_order_details_ticket, parent, false))
        }
        // viewType is kept on the holder because onBindViewHolder casts the binding by it. A new
        // type needs matching branches in both methods.
        return TicketViewHolder(layoutRes, viewType)
    }

    inner class TicketViewHolder(
        val binding: androidx.viewbinding.ViewBinding,
        val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.button_download_order -> {
                    analyticsManager.trackEvent(AnalyticsEvent.DOWNLOADED_ORDER_IN_PDF)
                    // The download uses the ticket matching order.ticketId, not a tapped ticket
                    // row.
                    buildTicketEvent(this@OrderDetailsAdapter2)?.let { downloadSubject.onNext(it) }
                }
                R.id.button_hint_activation -> hintActivationSubject.onNext(Unit)
                R.id.button_more ->
                    OrderContextMenu(view.context, view, true, this@OrderDetailsAdapter2.order.status, false, false).apply {
                        initMenu()
                        setOnMenuItemClickListener(ContextMenuListener(this@OrderDetailsAdapter2))
                        show()
                    }
                R.id.button_open_document -> {
                    analyticsManager.trackEvent(AnalyticsEvent.OPENED_E_TICKET)
                    // getOrNull guards the shift by one. A holder with no position
                    // (adapterPosition -1) gives index -2, so nothing is emitted, though the
                    // analytics event above is still tracked.
                    order.tickets.getOrNull(adapterPosition - 1)?.let { ticket ->
                        openDocumentSubject.onNext(Payment.Extended(OrderPaymentType.UNNUMBERED, order.id, order.etsNum, ticket.id, ticket.number))
                    }
                }
                else -> Unit
            }
        }
    }
}
