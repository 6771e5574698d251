/*
 * Seat placement options, each tied to a string resource whose localized label is fetched through
 * ResourceUtils.
 */
package by.syvetia.railwayclient.domain.enums.seats

import androidx.annotation.StringRes
import by.rw.client.R
import app.events.config.ResourceUtils

enum class SeatsPlacement(@param:StringRes private val labelId: Int) {

    ANY(R.string.label_seat_placement_any),
    ONE_COUPE(R.string.label_seat_placement_one_coupe),
    ONE_SECTION(R.string.label_seat_placement_one_section);

    /**
     * The label is looked up anew on every access rather than cached.
     */
    val localizedRepresentation: String
        get() = ResourceUtils.getString(labelId)
}
