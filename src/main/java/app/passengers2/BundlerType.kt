/*
 * Fare kinds, each pairing a title string resource with a trip count; only CHILD_FREE counts two
 * trips.
 */
package app.passengers2

import androidx.annotation.StringRes
import by.rw.client.R

enum class BundlerType(
    @StringRes val titleResId: Int,
    val tripsCount: Int,
) {
    ADULT(R.string.fare_adult, 1),
    PREFERENTIAL(R.string.fare_preferential, 1),
    CHILD_FREE(R.string.fare_child_without_seat, 2),
    BAGGAGE(R.string.fare_baggage, 1),
    ADULT_WITH_BAGGAGE(R.string.fare_adult_with_baggage, 1),
}
