package basket.orders

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ItemOrderBinding
import app.binding.PaymentSystemsBinding
import app.status.PaymentStatus
import order.basket.BasketOrder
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

/** The basket as a whole, as the basket list reads it. */
class BasketDetails(private val basket: PaymentBasket) {

    /** True once the basket's payment was issued: its orders are in status ISSUED (I). */
    val isInPayment: Boolean
        get() = basket.items.any { it is BasketOrder && it.status == PaymentStatus.ISSUED }
}
