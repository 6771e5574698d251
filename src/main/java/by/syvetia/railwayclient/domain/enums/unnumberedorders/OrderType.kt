/*
 * Enumerates unnumbered order types, with NONE as a fourth entry beside DATE, TRAIN and TRIPS.
 */
package by.syvetia.railwayclient.domain.enums.unnumberedorders

enum class OrderType {
    DATE,
    TRAIN,
    TRIPS,
    NONE
    ;
}
