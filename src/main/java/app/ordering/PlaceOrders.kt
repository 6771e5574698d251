package app.ordering

import androidx.lifecycle.LiveData

/**
 * Places the orders for the passenger rows and the per-type passenger counts that the screen holds
 * now; nothing happens while either is not known yet.
 */
fun <P, C> placeOrders(passengers: LiveData<P>, numberOfPassengersByType: LiveData<C>, action: (P, C) -> Unit) {
    val passengerList = passengers.value ?: return
    val counts = numberOfPassengersByType.value ?: return
    action(passengerList, counts)
}
