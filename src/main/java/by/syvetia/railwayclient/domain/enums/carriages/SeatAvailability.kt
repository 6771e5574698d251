package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Seat availability.
 *
 * @property [F] Free
 * @property [B] Booked
 * @property [N] Not available
 * @property [I] Informational seats
 */
enum class SeatAvailability
{
    F,
    B,
    N,
    I
}
