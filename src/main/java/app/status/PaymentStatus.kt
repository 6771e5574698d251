package app.status

import app.events.config.ResourceUtils

/**
 * Labels are looked up by ordinal, so constant order must match the payment_statuses array.
 */
enum class PaymentStatus {
    B,
    I,
    P,
    C,
    N,
    R,
    Y;

    fun getLabel(): String {
        // полное имя, так как константа R перекрывает класс ресурсов
        return ResourceUtils.getStringArray(by.rw.client.R.array.payment_statuses)[ordinal]
    }

    companion object {
        /** P: the order is paid. */
        @JvmField val PAID: PaymentStatus = P
        /** The basket's payment was issued and is in progress (I). */
        @JvmField
        val ISSUED = I
    }
}
