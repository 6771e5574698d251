/*
 * Seat location preferences; byCode finds one by its code, or null.
 */
package booking.seats

enum class LocationPreferences(val code: String) {
    NONE("N"),
    ONE_COUPE("C"),
    ONE_COUPE_OR_SECTION("CO");

    companion object {
        val byCode = entries.associateBy { it.code }
    }
}
