package app.basket.viewmodel

import app.order.Order2
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType
import ru.assisttech.sdk.AssistPaymentData
import ru.assisttech.sdk.AssistResult
import java.util.Date

/**
 * The payment result of a card payment [result] for the payment [data], as the payment results
 * are handled (ResultConsumer kind 6): a done payment is a paid ExtendedOrder by card (BB_IA),
 * any other outcome a declined payment (BasicOrder).
 */
fun cardPaymentOutcome(result: AssistResult, data: AssistPaymentData): Order2 {
    val amount = data.orderAmount?.toBigDecimalOrNull()
    val currency = data.orderCurrency ?: "BYN"
    return if (result.isPositive)
        Order2.ExtendedOrder(data.orderNumber ?: "", amount, currency, Date(), PaymentSystemType.BB_IA, true)
    else
        Order2.BasicOrder(data.orderNumber, amount, currency, Date())
}
