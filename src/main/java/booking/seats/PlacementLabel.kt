/*
 * Seat placement choices, each paired with the string resource for its label.
 */
package booking.seats

import by.rw.client.R

enum class PlacementLabel(val labelResId: Int) {
    ANY(R.string.label_seat_placement_any),
    ONE_COUPE(R.string.label_seat_placement_one_coupe),
    ONE_SECTION(R.string.label_seat_placement_one_section);
}
