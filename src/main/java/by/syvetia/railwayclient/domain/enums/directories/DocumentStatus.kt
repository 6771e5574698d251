package by.syvetia.railwayclient.domain.enums.directories

/**
 * Document status.
 *
 * @property [A] Available
 * @property [R] Not available
 */
enum class DocumentStatus
{
    // valueOf throws IllegalArgumentException for names other than "A" or "R".
    A,
    R
}
