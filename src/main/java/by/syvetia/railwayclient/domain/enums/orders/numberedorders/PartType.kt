package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Train part types.
 *
 * @property [ONE_SECTION] One seat
 * @property [ONE_COUPE] One coupe
 */
enum class PartType
{
    // valueOf needs the full upper-case name, e.g. "ONE_COUPE".
    ONE_SECTION,
    ONE_COUPE
}
