package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Seat descriptions.
 *
 * @property [TOP] Top
 * @property [DOWN] Down
 * @property [MIDDLE] Middle
 */
enum class SeatDesc
{
    // Ordinal follows declaration order: TOP is 0, DOWN 1 and MIDDLE 2.
    TOP,
    DOWN,
    MIDDLE
}
