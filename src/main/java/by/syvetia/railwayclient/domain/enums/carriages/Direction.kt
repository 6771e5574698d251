package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Direction.
 *
 * @property [H] Head
 * @property [T] Tail
 */
enum class Direction
{
    // With only two entries, an exhaustive when over this enum needs two branches.
    H,
    T
}
