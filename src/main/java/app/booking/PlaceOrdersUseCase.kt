package app.booking

import app.railway.model.OrderData
import app.railway.model.OrdersData
import app.railway.model.Outcome
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import io.reactivex.Flowable

/**
 * Places a numbered order: one request per readable direction (built by [OrderViewModel]), their
 * outcomes joined into one [OrdersState].
 */
class PlaceOrdersUseCase(private val orderViewModel: OrderViewModel) {

    /** Signed-in order. */
    fun placeOrder(ordersData: OrdersData): Flowable<Outcome<OrdersState>> =
        place(ordersData, AuthOrderFunction(orderViewModel))

    /** Signed-in order of an L0/L3 train, placed without the passenger completeness check. */
    fun placeOrderRef(ordersData: OrdersData): Flowable<Outcome<OrdersState>> =
        place(ordersData, orderViewModel.orderPlacer::placeOrderAuth)

    /** Guest order; the tickets go to [email]. */
    fun placeOrderGuest(ordersData: OrdersData, email: String): Flowable<Outcome<OrdersState>> =
        place(ordersData, GuestOrderFunction(orderViewModel, email))

    /**
     * Pending while any request runs; then Success with the joined state when at least one order
     * was created, otherwise the first request's own Failure or Progress.
     */
    private fun place(
        ordersData: OrdersData,
        placeOne: (OrderData) -> Flowable<Outcome<OrderDTO>>
    ): Flowable<Outcome<OrdersState>> {
        val requests = orderViewModel.createOrderData(ordersData).map(placeOne)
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
}
