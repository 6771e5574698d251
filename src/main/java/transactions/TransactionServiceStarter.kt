package transactions

import android.content.Context
import android.content.Intent
import by.syvetia.railwayclient.infrastructure.payment.assist.AssistPaymentService

/** Starts the payment's foreground service (AssistPaymentService) for the time a card payment runs. */
class TransactionServiceStarter(@JvmField val context: Context) {

    /** The intent that starts the payment service. */
    fun createIntent(): Intent = Intent(context, AssistPaymentService::class.java)
}
