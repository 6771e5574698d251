package by.syvetia.railwayclient.domain.enums.directories

import java.io.Serializable

/**
 * Payment systems types.
 *
 * @property [analyticsName] Analytics name
 * @property [BB_IB] Internet-banking Belarusbank
 * @property [ERIP] ERIP
 * @property [BB_IA] Bank card
 */
enum class PaymentSystemType(val analyticsName: String): Serializable
{
    // Serializable enums are written by name, so renaming breaks stored data; analyticsName can
    // change independently.
    BB_IB("Internet-banking Belarusbank"),
    ERIP("ERIP"),
    BB_IA("Bank card")
}
