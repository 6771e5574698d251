/*
 * Declares the three activation status constants R0, R1 and R2, carrying no data.
 */
package by.syvetia.railwayclient.domain.enums.orders.unnumberedorders

enum class ActivationStatus {
    R0,
    R1,
    R2,
}
