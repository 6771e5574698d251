package app.mapping

import app.directory.EripFacility
import by.syvetia.railwayclient.data.api.dto.directories.EripFacilityDTO
import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.functions.Function

/**
 * Function whose body is chosen by [kind]; [target] holds the captured receiver:
 * 0 (a [BaseDatabaseRepository]): an order to the Single that [BaseDatabaseRepository.attachTransaction]
 * replaces it with (the order with its end points' stations from the station table); 2 (a [TableRepository]):
 * the ERIP facilities from the server to their entities.
 */
class OrderMappingFunction<T : Any, R : Any>(val target: Any, val kind: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): R = when (kind) {
        // The orders carry only their stations' codes; the stations are the app's own table's.
        0 -> (target as BaseDatabaseRepository).withStations(input as Order)
        2 -> (input as List<EripFacilityDTO>).map { EripFacility(it) }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as R
}
