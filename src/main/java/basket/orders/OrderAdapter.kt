/*
 * Shows a PaymentBasket in a RecyclerView. Each item becomes a header row, a numbered or
 * unnumbered order row, or a payment system row, and every row is bound through OrderViewHolder.
 * Order rows run a per-holder OrderTimer that counts down to the order's paymentEndTime, unless
 * the basket is already in payment. The holder sends button clicks to OrderListener, and its radio
 * callback sets paymentMethod. PaymentButtonClick reads paymentMethod only when the pay button is
 * pressed. setOrderStatus updates the header row's status and redraws only that row.
 */
package basket.orders

import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.basket.unnumbered.BasketUnnumberedDateItem
import app.basket.unnumbered.BasketUnnumberedTripsItem
import app.basket.unnumbered.OrderItemHolder
import app.basket.unnumbered.OrderStatusHeaderHolder
import app.basket.unnumbered.PaymentSystemsHolder
import app.binding.ItemBasketReservedBinding
import app.binding.ItemOrderBinding
import app.binding.PaymentSystemsBinding
import app.binding.WarningEmptyBinding
import app.status.PaymentStatus
import by.rw.client.R
import order.basket.BasketOrder
import order.basket.NumberedBasket
import order.basket.UnnumberedBasket
import payment.HeaderItem
import payment.PaymentBasket
import payment.PaymentData
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import views.hide
import views.show
import java.util.Date
import worker8.com.github.radiogroupplus.RadioGroupPlus

/**
 * This viewType is the adapter-wide mode and is passed only to BasketUnnumberedDateItem. Row types
 * come from getItemViewType instead.
 */
class OrderAdapter(
    val listener: OrderListener,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning this property does not notify the RecyclerView, so whoever swaps the basket must
     * also trigger a refresh.
     */
    var basketItems: PaymentBasket = PaymentBasket()

    /**
     * Defaults to BB_IA, the same choice that onCheckedChanged falls back to. It is passed to
     * PaymentSystemsHolder and read by PaymentButtonClick.
     */
    var paymentMethod = PaymentSystem.BB_IA

    /**
     * Only this default basket is initialised here; a basket assigned later is not initialised by
     * the adapter.
     */
    init {
        basketItems.initialize()
    }

    override fun getItemCount() = basketItems.size

    /**
     * Maps each basket item class to a row type. An unrecognised item gets 0, which
     * onCreateViewHolder shows with WarningEmptyBinding and onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when(basketItems.items[position]) {
            is HeaderItem -> HEADER
            is NumberedBasket -> NUMBERED_ITEM
            is UnnumberedBasket -> UNNUMBERED_ITEM
            is PaymentData -> PAYMENT_SYSTEM
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OrderViewHolder. holder.viewType
        // is the type fixed at creation, and it decides which item class the position is cast to.
        with(holder as OrderViewHolder) {
            when(holder.viewType) {
                NUMBERED_ITEM -> bindItem(basketItems.items[position] as NumberedBasket, holder)
                UNNUMBERED_ITEM -> bindItem(basketItems.items[position] as UnnumberedBasket, holder)
                HEADER -> {
                    with(basketItems.items[position] as HeaderItem) {
                        OrderStatusHeaderHolder(this, basketItems.details.isInPayment, holder).render()
                    }
                }
                PAYMENT_SYSTEM -> {
                    val paymentItem = basketItems.items[position] as PaymentData
                    // If paymentStatus is I, the payment row is not bound. Any other value,
                    // including null, binds the total, the currency and the payment choices.
                    if (basketItems.paymentStatus == null || basketItems.paymentStatus != PaymentStatus.I)
                        with(holder.binding as PaymentSystemsBinding) {
                            basketTotalCostText.text = k0_2.o0(paymentItem.totalCost)
                            currencyText.text = paymentItem.currency
                            PaymentSystemsHolder(
                                paymentItem, holder, basketItems.details.isInPayment,
                                paymentMethod
                            ).render()
                            // The pay and more-tickets buttons appear only before payment starts.
                            // Once the basket is in payment, the whole button layout is hidden.
                            if (!basketItems.details.isInPayment) {
                                layoutPaymentButtons.show()
                                payButton.setOnClickListener(PaymentButtonClick(this@OrderAdapter, paymentItem))
                                // The holder's onClick sends button_more_tickets on to
                                // listener.onMoreTickets.
                                moreTicketsButton.setOnClickListener(holder)
                            } else layoutPaymentButtons.hide()
                        }
                }
            }
        }
    }

    /**
     * Numbered and unnumbered orders share list_item_basket_order and ItemOrderBinding. Any
     * unknown type gets an empty-warning view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewBinding = when(viewType) {
            NUMBERED_ITEM, UNNUMBERED_ITEM -> {
                ItemOrderBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_basket_order, parent, false)
                ) }
            HEADER -> ItemBasketReservedBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_basket_order_status, parent, false)
            )
            PAYMENT_SYSTEM -> {
                PaymentSystemsBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_item_basket_payment, parent, false)
                )
            }
            else -> WarningEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        // The holder stores viewType so that binding and clicks know which binding class to cast
        // to.
        return OrderViewHolder(binding, viewType)
    }

    inner class OrderViewHolder(
        val binding: ViewBinding,
        val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, RadioGroupPlus.OnCheckedChangeListener {

        /**
         * There is one timer per holder. bindItem cancels the old timer before replacing it, so a
         * recycled row never runs two countdowns.
         */
        var countDownTimer: CountDownTimer? = null

        /**
         * Each branch casts to or acts on the row that owns the button. For example, the
         * check-status branch casts to ItemBasketReservedBinding, so that button must sit in the
         * header row.
         */
        override fun onClick(view: View) {
            when(view.id) {
                R.id.button_check_order_status -> { with(binding as ItemBasketReservedBinding) {
                    textOrderPaid.hide(); textOrderNotPaid.hide()
                    // setOrderStatus(null) only has an effect when the basket's current status is
                    // non-null.
                    setOrderStatus(null)
                    listener.refreshOrders()
                } }
                R.id.button_delete_order ->
                    listener.deleteOrder(basketItems.getItem(bindingAdapterPosition) as BasketOrder, bindingAdapterPosition)
                R.id.button_hint_activation -> listener.onHintActivation()
                R.id.button_more_tickets -> listener.onMoreTickets()
            }
        }

        /**
         * Only these two ids change paymentMethod. Any other checked id is replaced by the
         * internet-acquiring radio, the same choice as the BB_IA default.
         */
        override fun onCheckedChanged(radioGroup: RadioGroupPlus, checkedId: Int) {
            when(checkedId) {
                R.id.radio_ais_raschet -> paymentMethod = PaymentSystem.ERIP
                R.id.radio_internet_acquiring -> paymentMethod = PaymentSystem.BB_IA
                else -> radioGroup.check(R.id.radio_internet_acquiring)
            }
        }
    }

    /**
     * In payment, this hides the delete button and both the timer and the expiry layouts, and
     * stops any timer. Otherwise it wires delete to the holder and starts a countdown to
     * paymentEndTime. In both cases the route-info frame is then filled by the renderer for the
     * item's kind.
     */
    private fun bindItem(item: BasketOrder, holder: OrderViewHolder) {
        with(holder.binding as ItemOrderBinding) {
            val created: Date
            if (basketItems.details.isInPayment) {
                buttonDeleteOrder.hide()
                holder.countDownTimer?.cancel()
                holder.countDownTimer = null
                try {
                    // An IllegalArgumentException from bind is logged, not rethrown, and the rest
                    // of the row is still bound.
                    ItemOrderBinding.bind(holder.itemView).run { layoutReservationExpired.hide(); layoutExpirationTimer.hide() }
                } catch (e: IllegalArgumentException) {
                    Log.e("ViewExtensions", e.message ?: "")
                }
            }
            else {
                buttonDeleteOrder.show().also { with(buttonDeleteOrder) { setOnClickListener(holder) }}
                created = item.paymentEndTime
                try {
                    ItemOrderBinding.bind(holder.itemView).run { layoutExpirationTimer.show(); layoutReservationExpired.hide() }
                } catch (e: IllegalArgumentException) {
                    Log.e("ViewExtensions", e.message ?: "")
                }
                // A recycled holder may still be counting down for another order, so its timer is
                // cancelled first.
                holder.countDownTimer?.cancel()
                // Milliseconds left until paymentEndTime. For example, an end time of 10:15:00
                // with the clock at 10:00:00 gives 900000, a 15-minute countdown. A past end time
                // gives a negative value, which CountDownTimer treats as already finished.
                val timeDiff = created.time - Date().time
                val timer = OrderTimer(holder, timeDiff)
                timer.start()
                holder.countDownTimer = timer
            }
            when(item) {
                is NumberedBasket -> OrderItemHolder(holder, item, frameForRouteInfo).render()
                is UnnumberedBasket -> when(item.unnumberedType.ordinal) {
                    0 -> BasketUnnumberedDateItem(holder, item, frameForRouteInfo, viewType).render()
                    1 -> OrderItemHolder(holder, item, frameForRouteInfo).render()
                    2 -> BasketUnnumberedTripsItem(holder, item, frameForRouteInfo).render()
                }
            }
        }
    }

    /**
     * Does nothing when the basket already has this status. Otherwise it writes the status to the
     * first HeaderItem and redraws only that row.
     */
    fun setOrderStatus(paymentStatus: PaymentStatus?) {
        with(basketItems) {
            if (this.paymentStatus != paymentStatus) {
                filterIsInstance<HeaderItem>().firstOrNull()?.paymentStatus = paymentStatus
                notifyItemChanged(indexOfFirst { it is HeaderItem })
            }
        }
    }

    /**
     * These callbacks go to the hosting screen. PaymentButtonClick calls selectPaymentMethod with
     * isFromTask set to true.
     */
    interface OrderListener {
        fun onHintActivation()
        fun selectPaymentMethod(
            paymentItem: PaymentData,
            paymentSystem: PaymentSystem,
            isFromTask: Boolean
        )
        fun refreshOrders()
        fun deleteOrder(item: BasketOrder, position: Int)
        fun onMoreTickets()
    }

    /**
     * Row type ids returned by getItemViewType. They must stay distinct and nonzero, because 0
     * marks an unrecognised item.
     */
    companion object {
        const val NUMBERED_ITEM = 1
        const val UNNUMBERED_ITEM = 2
        private const val HEADER = 3
        const val PAYMENT_SYSTEM = 4
    }
}
