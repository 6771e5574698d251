package app.basket2

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Logs a failed payment status check ([kind] 0); the shown basket stays as it is.
 */
class BasketErrorHandler(
        private val service: BasketService,
        private val kind: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.e(service.javaClass.simpleName, "Payment status check failed", error)
    }
}
