package app.mapping

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The last step of caching an unnumbered order's ticket PDFs (OrderMapper's default mode): once
 * every ticket's step has run, the captured [order] goes on. [kind] is the step's number.
 */
class SeatListAdapter(val order: Any, val kind: Int) : Function<List<*>, SingleSource<Any>> {
    override fun apply(ticketResults: List<*>): SingleSource<Any> = Single.just(order)
}
