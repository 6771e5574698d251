package app.utils

import app.railway.model.Outcome
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import io.reactivex.Flowable

/**
 * Runs [execute] for each of [items] and joins their outcomes: Pending while any runs, then
 * Success with the joined [OrdersState] when at least one succeeded, otherwise the first outcome's
 * failure. [owner] is the use case the items come from. No items: an empty flowable.
 */
fun <T, R : Any> executeEach(
    @Suppress("UNUSED_PARAMETER") owner: Any,
    items: List<T>,
    execute: (T) -> Flowable<Outcome<R>>,
): Flowable<Outcome<OrdersState>> {
    val requests = items.map(execute)
    if (requests.isEmpty()) return Flowable.empty()
    return Flowable.combineLatest(requests) { states: Array<Any> ->
        val outcomes = states.map { it as Outcome<*> }
        when {
            outcomes.any { it is Outcome.Pending } -> Outcome.Pending()
            outcomes.any { it is Outcome.Success } -> Outcome.Success(OrdersState.fromStates(outcomes))
            else -> when (val first = outcomes.first()) {
                is Outcome.Failure -> Outcome.Failure(first.warningErrorMessage)
                is Outcome.Progress -> Outcome.Progress(first.code)
                else -> Outcome.Pending<OrdersState>()
            }
        }
    }
}
