/*
 * Shows one order's details as a list of rows: an order summary, one row per passenger ticket, and
 * a final row of order-wide actions. The item count and view types come from the order's
 * passengers. onCreateViewHolder inflates the binding for each view type, and onBindViewHolder
 * fills it and makes the holder the click listener for its buttons. DetailsViewHolder.onClick logs
 * an analytics event and emits on a per-action subject. Each subject is throttled and exposed as a
 * ClickStream for the screen to subscribe to. Whether the registration deadline has passed is
 * computed once, at construction, and is shared by the binding code and the ticket context menu.
 */
package app.orders.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.binding.CommonInfoBinding
import app.binding.OrderManageItemBinding
import app.binding.TicketInfoBinding
import app.codes.ToggleKind
import app.codes.isPrimaryFlag
import app.codes.isSecondaryFlag
import app.orders.OrderContextMenu
import app.orders.OrderItemAdapter
import app.orders.TicketItemAdapter
import app.railway.model.Payment
import app.ticket.Ticket
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType
import by.syvetia.railwayclient.domain.model.orders.Order
import by.rw.client.R
import datetime.formatTime
import datetime.parseDate
import orders.DetailedNumberedOrder
import orders.OrderTab
import registration.RegistrationInfo
import subjects.StateSubject
import timezone.applyTime
import views.hide
import views.setVisible
import views.show
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Row layout for n passengers: position 0 is the summary, positions 1..n are tickets, and position
 * n+1 holds the actions. Every position-to-passenger lookup below subtracts 1 because of this
 * layout.
 */
class OrderDetailsAdapter(
    val order: DetailedNumberedOrder,
    val analyticsManager: AnalyticsTracker
) : RecyclerView.Adapter<OrderDetailsAdapter.DetailsViewHolder>() {

    // true while the registration deadline has not passed or when there is none
    private val isBeforeDeadline: Boolean

    /**
     * Raw tap subjects, fed only from DetailsViewHolder.onClick. Subscribers should use the
     * throttled or ClickStream forms rather than these.
     */
    val registrationHintClicks = StateSubject<ToggleKind>()
    val moreClicks = StateSubject<Pair<Order, Ticket>>()
    val eRegistrationClicks = StateSubject<RegistrationInfo>()
    val returnOrderClicks = StateSubject<Long>()
    val openDocumentClicks = StateSubject<Payment>()
    val downloadOrderClicks = StateSubject<Payment>()
    val remindClicks = StateSubject<Order>()
    val repeatOrderClicks = StateSubject<DetailedNumberedOrder>()

    /**
     * throttleFirst passes the first tap in each 3-second window and drops the rest, so a double
     * tap does not open a screen or send a request twice.
     */
    val throttledRegistrationHintClicks = registrationHintClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledMoreClicks = moreClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledERegistrationClicks = eRegistrationClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledReturnOrderClicks = returnOrderClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledOpenDocumentClicks = openDocumentClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledDownloadOrderClicks = downloadOrderClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledRemindClicks = remindClicks.throttleFirst(3, TimeUnit.SECONDS)
    val throttledRepeatOrderClicks = repeatOrderClicks.throttleFirst(3, TimeUnit.SECONDS)

    // The taps under the names the details screen subscribes to.
    /** A tap on the registration state: its hint text. */
    val onRegistrationClick = ClickStream(throttledRegistrationHintClicks.map {
        // Indexes the hint array by the enum's ordinal, so the array needs one entry per
        // ToggleKind, in declaration order. A kind with ordinal 1 shows the second string.
        app.events.config.ResourceUtils.getStringArray(R.array.registration_hint)[it.ordinal]
    })
    /** A ticket to return, with its order. */
    val onTicketClick = ClickStream(throttledMoreClicks)
    /** The order to return (its id). */
    val onOrderAction = ClickStream(throttledReturnOrderClicks)
    /** An electronic registration to complete or cancel. */
    val onRegistrationInfoClick = ClickStream(throttledERegistrationClicks)
    /** A document to show: a ticket's or the whole order's. */
    val onResultClick = ClickStream(io.reactivex.Observable.merge(throttledOpenDocumentClicks, throttledDownloadOrderClicks))
    /** The order to set a trip reminder for. */
    val onDetailsClick = ClickStream(throttledRemindClicks)
    /** The order (or the copy with one ticket) to repeat. */
    val onPassengerClick = ClickStream(throttledRepeatOrderClicks)

    init {
        val deadline = order.orderRegistration.deadline
        // Compared against the clock only here, so the flag stays fixed for the adapter's lifetime
        // even if the deadline passes while the screen is open. A null deadline counts as not yet
        // passed.
        isBeforeDeadline = deadline?.let { Date().before(it) } ?: true
    }

    override fun getItemCount(): Int {
        // Two rows are added to the passengers: the summary and the actions. An order with no
        // passengers still shows those two.
        return order.passengers.size + 2
    }

    // View types: 1 - common order info, 2 - ticket, 3 - order actions (last item)
    override fun getItemViewType(position: Int): Int {
        // With 3 passengers itemCount is 5: position 0 gives type 1, positions 1 to 3 give type 2,
        // and position 4 gives type 3.
        return if (position == 0) {
            1
        } else if (position == itemCount - 1) {
            3
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        // Switches on the type stored in the holder at creation, which matches getItemViewType for
        // this position.
        when (holder.viewType) {
            1 -> {
                OrderItemAdapter(order, isBeforeDeadline, holder).bind()
            }

            3 -> {
                // The cast holds because onCreateViewHolder inflates OrderManageItemBinding for
                // every type other than 1 and 2.
                val binding = holder.binding as OrderManageItemBinding
                // The e-registration, reminder and return layouts are changed only for upcoming
                // orders. Other tabs keep whatever visibility the layout declares.
                if (order.orderType == OrderTab.UPCOMING) {
                    show(binding.layoutERegistration)
                    show(binding.layoutRemind)
                    setVisible(
                        binding.layoutReturnOrder,
                        isPrimaryFlag(order.orderReturnType)
                    )
                    // R0 offers completing e-registration and R1 offers cancelling it. Any other
                    // kind hides the action.
                    when (order.orderRegistration.toggleKind) {
                        ToggleKind.R0 -> binding.labelERegistration.text =
                            binding.root.context.getString(R.string.menu_item_e_reg_complete)
                        ToggleKind.R1 -> binding.labelERegistration.text =
                            binding.root.context.getString(R.string.menu_item_e_reg_cancel)
                        else -> hide(binding.layoutERegistration)
                    }

                    // Runs after the label choice, so a passed deadline hides the action even when
                    // the kind would have shown it.
                    if (!isBeforeDeadline) {
                        hide(binding.layoutERegistration)
                    }
                }

                show(binding.layoutDownloadOrder)
                show(binding.layoutRepeatOrder)
                // All five action buttons go to the same holder. onClick tells them apart by view
                // id.
                binding.buttonERegistration.setOnClickListener(holder)
                binding.buttonRemind.setOnClickListener(holder)
                binding.buttonDownloadOrder.setOnClickListener(holder)
                binding.buttonRepeatOrder.setOnClickListener(holder)
                binding.buttonReturnOrder.setOnClickListener(holder)
                // A null note hides the return stop time. Otherwise R0 shows the departure time
                // shifted into its zone, and any other kind parses the note itself as a date.
                order.note?.run {
                    when (order.orderRegistration.toggleKind) {
                        ToggleKind.R0 -> {
                            val departureInfo = order.departureInfo
                            binding.returnStopTime.text = binding.root.context.getString(
                                R.string.return_stop_time_message,
                                formatTime(
                                    applyTime(
                                        departureInfo.dateTime,
                                        departureInfo.zone
                                    )
                                )
                            )
                        }

                        else -> binding.returnStopTime.text =
                            binding.root.context.getString(
                                R.string.return_stop_time_message,
                                formatTime(parseDate(this))
                            )
                    }
                } ?: hide(binding.returnStopTime)
            }

            2 -> {
                // Position 1 maps to passengers[0], which follows the summary row at position 0.
                val ticket = order.passengers[position - 1]
                TicketItemAdapter(ticket, holder).bind()
                val ticketInfoBinding = holder.binding as TicketInfoBinding
                ticketInfoBinding.titleTicket.text = holder.itemView.context.getString(
                    R.string.title_ticket,
                    ticket.expressNumber
                )
                ticketInfoBinding.buttonMore.setOnClickListener(holder)
                // Returned orders label the same button as a return receipt. Its click still goes
                // to the button_open_document branch.
                ticketInfoBinding.buttonOpenDocument.setText(
                    when (order.orderType) {
                        OrderTab.RETURNED -> R.string.button_open_return_receipt
                        else -> R.string.button_open_document
                    }
                )
                ticketInfoBinding.buttonOpenDocument.setOnClickListener(holder)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DetailsViewHolder {
        // Ticket rows inflate list_item_order_details_ticket and bind it afterwards, so that
        // layout must contain every view TicketInfoBinding expects. The else branch covers type 3
        // and any unknown type.
        val binding = when (viewType) {
            1 -> {
                CommonInfoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_order_details_ticket, parent, false)
                TicketInfoBinding.bind(view)
            }

            else -> {
                OrderManageItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }

        return DetailsViewHolder(binding, viewType)
    }

    /**
     * The holder is also the click listener for every button bound above. It reads the adapter's
     * order and subjects because it is an inner class.
     */
    inner class DetailsViewHolder(
        val binding: ViewBinding,
        val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        override fun onClick(view: View) {
            // Each branch logs its analytics event before emitting. Ids not listed here are
            // ignored.
            when (view.id) {
                R.id.button_e_registration -> {
                    with(AnalyticsEvent.CHANGED_E_REGISTRATION_ORDER_STATUS) {
                        analyticsManager.trackEvent(this)
                    }

                    // Sends whether the order's current registration kind is enabled, together
                    // with the order id.
                    eRegistrationClicks.emit(
                        RegistrationInfo(
                            order.orderRegistration.toggleKind.isEnabled,
                            order.orderId
                        )
                    )
                }

                R.id.button_complete_e_reg -> {
                    with(AnalyticsEvent.CHANGED_E_REGISTRATION_ORDER_STATUS) {
                        analyticsManager.trackEvent(this)
                    }

                    // Always asks to complete e-registration, whatever the current kind is.
                    eRegistrationClicks.emit(RegistrationInfo(true, order.orderId))
                }

                R.id.button_remind -> {
                    with(AnalyticsEvent.SET_REMINDER) {
                        analyticsManager.trackEvent(this)
                    }

                    remindClicks.emit(order)
                }

                R.id.button_download_order -> {
                    with(AnalyticsEvent.DOWNLOADED_ORDER_IN_PDF) {
                        analyticsManager.trackEvent(this)
                    }

                    // A Simple payment names the whole order, not one ticket.
                    downloadOrderClicks.emit(
                        Payment.Simple(
                            OrderPaymentType.NUMBERED,
                            order.orderId,
                            order.expressNum
                        )
                    )
                }

                R.id.button_repeat_order -> {
                    with(AnalyticsEvent.REPEATED_ORDER) {
                        analyticsManager.trackEvent(this)
                    }

                    repeatOrderClicks.emit(order)
                }

                R.id.button_return_order -> {
                    with(AnalyticsEvent.RETURNED_ORDER) {
                        analyticsManager.trackEvent(this)
                    }

                    returnOrderClicks.emit(order.orderId)
                }

                R.id.button_more -> {
                    // Uses the holder's current adapter position, minus 1 for the summary row, to
                    // find the tapped ticket.
                    val ticket = order.passengers[adapterPosition - 1]
                    val contextMenu = OrderContextMenu(
                        view.context,
                        view,
                        false,
                        order.orderType, isSecondaryFlag(order.orderReturnType),
                        isBeforeDeadline
                    )
                    // Removals below follow setupMenu. The tab check, showReturn and
                    // isBeforeDeadline checks each drop items independently, so an item stays only
                    // if every check keeps it.
                    contextMenu.setupMenu()
                    // Only upcoming orders keep the e-registration and return items. The title is
                    // set only while the e-registration item is present: setupMenu has already
                    // removed it once the registration deadline has passed.
                    if (contextMenu.orderType != OrderTab.UPCOMING) {
                        contextMenu.menu.removeItem(R.id.e_registration)
                        contextMenu.menu.removeItem(R.id.return_ticket)
                    } else {
                        contextMenu.menu.findItem(R.id.e_registration)?.setTitle(
                            contextMenu.context.getString(
                                if (ticket.registrationStatus == ToggleKind.R1) {
                                    // menuEnabled is set as a side effect while choosing the
                                    // title. The safe call skips it entirely when the item is
                                    // missing. A ticket in R1 gets the cancel title and
                                    // menuEnabled false; any other status gets the complete title
                                    // and true.
                                    contextMenu.menuEnabled = false
                                    R.string.menu_item_e_reg_cancel
                                } else {
                                    contextMenu.menuEnabled = true
                                    R.string.menu_item_e_reg_complete
                                }
                            )
                        )
                    }

                    if (!contextMenu.showReturn) {
                        contextMenu.menu.removeItem(R.id.return_ticket)
                    }

                    if (!contextMenu.isBeforeDeadline) {
                        contextMenu.menu.removeItem(R.id.e_registration)
                    }

                    // The listener receives the adapter, the menu, the tapped ticket and this
                    // holder, so menu choices can reach the same subjects as the buttons.
                    contextMenu.apply {
                        setOnMenuItemClickListener(
                            OrderMenuItemClickListener(
                                this@OrderDetailsAdapter,
                                this,
                                ticket,
                                this@DetailsViewHolder
                            )
                        )
                        show()
                    }
                }

                R.id.button_open_document -> {
                    with(AnalyticsEvent.OPENED_E_TICKET) {
                        analyticsManager.trackEvent(this)
                    }

                    // Builds the ticket request from the current adapter position. This branch
                    // runs only for ticket rows, the one type that binds button_open_document.
                    openDocumentClicks.emit(createTicketRequest(this@OrderDetailsAdapter, adapterPosition))
                }

                R.id.button_registration_hint -> {
                    // The only branch that logs no analytics event. It emits the order's
                    // registration kind, which onRegistrationClick maps to hint text.
                    registrationHintClicks.emit(order.orderRegistration.toggleKind)
                }
            }
        }
    }

    companion object {
        /**
         * position must be a ticket row, from 1 to passengers.size. Position 2 gives index 1, the
         * second passenger. Position 0 or the last row would index outside passengers. The
         * Extended payment adds that ticket's id and express number to the order's.
         */
        fun createTicketRequest(adapter: OrderDetailsAdapter, position: Int): Payment.Extended {
            val index = position - 1
            return Payment.Extended(
                OrderPaymentType.NUMBERED,
                adapter.order.orderId,
                adapter.order.expressNum,
                adapter.order.passengers[index].id,
                adapter.order.passengers[index].expressNumber
            )
        }
    }
}
