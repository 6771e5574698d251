package basket.orders

import actions.DelayedAction
import android.view.View
import payment.PaymentData

/**
 * Click listener for the pay button; it carries the adapter and the payment row it was bound for.
 */
class PaymentButtonClick(
    val owner: OrderAdapter,
    val item: PaymentData
) : DelayedAction() {

    /**
     * Pays with the payment method chosen in the list; ERIP first shows its return warning
     * (BasketActivity.selectPaymentMethod).
     */
    override fun onAction(view: View) {
        owner.listener.selectPaymentMethod(item, owner.paymentMethod, true)
    }
}
