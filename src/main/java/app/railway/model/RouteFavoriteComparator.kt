/*
 * Sorts favourite-route DTOs newest first; every element must be a RouteFavoriteDTO or the cast
 * throws.
 */
package app.railway.model

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.RouteFavoriteDTO
import java.util.Comparator

class RouteFavoriteComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val x = first as RouteFavoriteDTO
        val y = second as RouteFavoriteDTO
        // Swapped arguments reverse the order, so createdAt 5 sorts before 3.
        return compareValues(y.createdAt, x.createdAt)
    }
}
