package basket.orders

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemOrderBinding
import app.binding.PaymentSystemsBinding
import app.status.PaymentStatus
import by.syvetia.railwayclient.domain.model.orders.Order
import order.OrderList
import java.util.Date
import payment.PaymentBasket
import payment.PaymentData
import java.math.BigDecimal

// The parts of the basket list's rows and data under the names OrderAdapter reads them.

/** An order row's delete button. */
val ItemOrderBinding.buttonDeleteOrder: Button get() = buttonDelete

/** An order row's "reservation expired" block. */
val ItemOrderBinding.layoutReservationExpired: ConstraintLayout get() = layoutOrderReservationBlank

/** The frame an order row's route block is rendered into. */
val ItemOrderBinding.frameForRouteInfo: FrameLayout get() = frameRouteInfo

/** The payment row's total cost text. */
val PaymentSystemsBinding.basketTotalCostText: TextView get() = textBasketTotalCost

/** The payment row's currency text. */
val PaymentSystemsBinding.currencyText: TextView get() = textCurrencyPayment

/** The payment row's pay button. */
val PaymentSystemsBinding.payButton: AppCompatButton get() = buttonPay

/** The payment row's "more tickets" button. */
val PaymentSystemsBinding.moreTicketsButton: Button get() = buttonMoreTickets

/** The basket's total cost. */
val PaymentData.totalCost: BigDecimal get() = cost

/** The payment status in the basket's header row; null without a header. */
val PaymentBasket.paymentStatus: PaymentStatus? get() = getPaymentStatus()

/** Nothing to do: a [PaymentBasket] builds its rows (header, orders, payment row) when created. */
fun PaymentBasket.initialize() = Unit

/** What the basket list reads of the basket as a whole. */
val PaymentBasket.details: BasketDetails get() = BasketDetails(this)

/** The basket as a whole, as the basket list and screen read it. */
class BasketDetails(basket: PaymentBasket) {

    private val orders = OrderList(basket.items.filterIsInstance<Order>().toMutableList())

    /** True while the basket's payment is under way: its orders are pending (I or P, none C). */
    val isInPayment: Boolean get() = orders.pending

    /** True when an unpaid order's payment deadline has passed. */
    val isExpired: Boolean get() = orders.earliestDate?.before(Date()) == true
}
