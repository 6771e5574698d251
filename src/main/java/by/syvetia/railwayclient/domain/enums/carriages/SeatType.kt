package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Seat type.
 *
 * @property [T] Top
 * @property [B] Bottom
 * @property [M] Middle
 * @property [ST] Top side
 * @property [SB] Bot side
 */
enum class SeatType
{
    // ST and SB are two-letter names, so valueOf needs the full name.
    T,
    B,
    M,
    ST,
    SB
}
