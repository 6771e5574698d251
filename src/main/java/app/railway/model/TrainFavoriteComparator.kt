/*
 * Sorts favourite-train DTOs newest first; every element must be a TrainFavoriteDTO or the cast
 * throws.
 */
package app.railway.model

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.TrainFavoriteDTO
import java.util.Comparator

class TrainFavoriteComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val x = first as TrainFavoriteDTO
        val y = second as TrainFavoriteDTO
        // Swapped arguments reverse the order, so createdAt 5 sorts before 3.
        return compareValues(y.createdAt, x.createdAt)
    }
}
