/*
 * Enumerates the unnumbered types DATE, TRAIN and TRIPS as plain constants without data.
 */
package by.syvetia.railwayclient.domain.enums.orders.unnumberedorders

enum class UnnumberedType {
    DATE,
    TRAIN,
    TRIPS,
}
