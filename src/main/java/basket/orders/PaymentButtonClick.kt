package basket.orders

import actions.DelayedAction
import payment.PaymentData

/**
 * Click listener for the pay button; it carries the adapter and the payment row it was bound for.
 */
class PaymentButtonClick(
    val owner: OrderAdapter,
    val item: PaymentData
) : DelayedAction()
