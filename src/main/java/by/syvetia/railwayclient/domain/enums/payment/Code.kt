/*
 * Enumerates the payment codes BB_IB, ERIP and BB_IA as plain constants, carrying no data.
 */
package by.syvetia.railwayclient.domain.enums.payment

enum class Code {
    BB_IB,
    ERIP,
    BB_IA,
}
