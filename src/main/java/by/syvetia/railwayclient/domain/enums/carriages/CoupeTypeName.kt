package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Coupe type names.
 *
 * @property [C] Coupe
 * @property [O] Open space
 */
enum class CoupeTypeName
{
    // valueOf rejects any string other than "C" or "O" with IllegalArgumentException.
    C,
    O
}
