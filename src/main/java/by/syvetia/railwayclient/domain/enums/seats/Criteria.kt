/*
 * Enumerates three seat selection criteria as plain constants with no attached data.
 */
package by.syvetia.railwayclient.domain.enums.seats

enum class Criteria {
    SEATS_PLACEMENT,
    SEATS_RANGE,
    SEATS_TOP_BOTTOM,
}
