package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Carriage orientation.
 *
 * @property [V] Vertical
 * @property [H] Horizontal
 */
enum class CarriageOrientation
{
    // valueOf throws IllegalArgumentException for any string other than "V" or "H".
    V,
    H
}
