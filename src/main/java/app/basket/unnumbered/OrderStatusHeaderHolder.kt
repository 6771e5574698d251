/*
 * Binds the basket status header. Outside payment it shows the reserved layout; in payment it
 * shows the payment layout, sets the acquiring text and makes the holder the pay button's click
 * listener. A known payment status then picks paid or not-paid: the matching text is shown after a
 * delay, the other's pending show is cancelled and that text hidden, and the pay button is enabled
 * only when not paid. A null status leaves these texts and the button as they were.
 */
package app.basket.unnumbered

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.binding.ItemBasketReservedBinding
import app.events.config.ResourceUtils
import views.hide
import views.show
import basket.orders.OrderAdapter
import by.rw.client.R
import payment.HeaderItem
import recycler.ItemBinder
import app.status.PaymentStatus

internal class OrderStatusHeaderHolder(
    header: HeaderItem, private val inPayment: Boolean, holder: OrderAdapter.OrderViewHolder
) : ItemBinder<HeaderItem, OrderAdapter.OrderViewHolder>(header, holder) {

    override fun onBind(dataItem: HeaderItem, holder: OrderAdapter.OrderViewHolder) {
        val statusHeaderBinding = holder.binding as ItemBasketReservedBinding
        if (inPayment) {
            statusHeaderBinding.layoutBasketReserved.hide()
            statusHeaderBinding.layoutBasketInPayment.show()
            statusHeaderBinding.textAcquiring.text = ResourceUtils.getString(R.string.info_cart_status_acquiring)
            val status = dataItem.paymentStatus
            if (status != null) {
                when (status) {
                    PaymentStatus.PAID -> {
                        statusHeaderBinding.textOrderPaid.enableDelayed()
                        // Cancelling the other text's pending show first keeps a delayed callback
                        // from an earlier bind from making both texts visible.
                        mainHandler.removeCallbacksAndMessages(statusHeaderBinding.textOrderNotPaid)
                        statusHeaderBinding.textOrderNotPaid.hide()
                        statusHeaderBinding.payButton.isEnabled = false
                    }
                    else -> {
                        statusHeaderBinding.textOrderNotPaid.enableDelayed()
                        mainHandler.removeCallbacksAndMessages(statusHeaderBinding.textOrderPaid)
                        statusHeaderBinding.textOrderPaid.hide()
                        statusHeaderBinding.payButton.isEnabled = true
                    }
                }
            }
            statusHeaderBinding.payButton.setOnClickListener(holder)
        } else {
            statusHeaderBinding.layoutBasketReserved.show()
            statusHeaderBinding.layoutBasketInPayment.hide()
        }
    }

    /**
     * Shows the view (enabled) after 300 ms on the main thread; the pending show is keyed by the view
     * and is removed from mainHandler before the view is hidden.
     */
    private fun View.enableDelayed(): Boolean {
        mainHandler.removeCallbacksAndMessages(this)
        return mainHandler.postAtTime({ this.isEnabled = true; this.visibility = View.VISIBLE }, this, SystemClock.uptimeMillis() + 300L)
    }

    private companion object {
        /**
         * One main-looper handler is shared by every instance, and callbacks are keyed by the view
         * they show, so cancelling by view also removes posts made by any other instance.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
