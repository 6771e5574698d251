/*
 * Names three seat-selection layouts: placement, range and top/bottom.
 */
package booking.seats

enum class SeatsLayout {
    SEATS_PLACEMENT,
    SEATS_RANGE,
    SEATS_TOP_BOTTOM
}
