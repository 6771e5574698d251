package app.mapping

import app.logging.Logger
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import okhttp3.ResponseBody

/**
 * The fallback of one ticket's blank request (ResultMapper kind 11): a failed request of ticket
 * [ticketId] of order [orderId] is logged against [repository] and its error is passed on.
 */
class TicketBlankFunction(val repository: OrderRepository, val orderId: Long, val ticketId: Long) :
    Function<Throwable, SingleSource<ResponseBody>> {
    override fun apply(cause: Throwable): SingleSource<ResponseBody> {
        Logger.logError(repository, "Blank of ticket $ticketId of order $orderId not loaded: ${cause.message}")
        return Single.error(cause)
    }
}
