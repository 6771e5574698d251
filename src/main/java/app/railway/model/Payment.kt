/*
 * Describes an order to pay for by payment type, order id and order number; Simple carries only
 * these, while Extended adds an extra id and a note that may be null.
 */
package app.railway.model

import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType

sealed class Payment(
    val type: OrderPaymentType,
    val orderId: Long,
    val orderNumber: String,
) {
    class Simple(
        type: OrderPaymentType,
        orderId: Long,
        orderNumber: String,
    ): Payment(type, orderId, orderNumber)

    class Extended(
        type: OrderPaymentType,
        orderId: Long,
        orderNumber: String,
        val extraId: Long,
        val extraNote: String?,
    ): Payment(type, orderId, orderNumber)
}
