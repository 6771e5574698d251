/*
 * Immutable payment system record with its payment, success and error URLs, payment time and
 * return flags.
 */
package app.directory

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType

data class PaymentSystem(
    val id: Int,
    val updatedOn: Long,
    val type: PaymentSystemType,
    val name: String,
    val shortName: String,
    val paymentTime: Int,
    val eticketCode: String,
    val eticketName: String,
    val paymentSuccessUrl: String,
    val paymentUrl: String,
    val paymentErrorUrl: String,
    val ticketReturnEnabled: Boolean,
    val onlineReturnEnabled: Boolean,
    val test: Boolean,
    val _default: Boolean,
) {
    /**
     * No-argument constructor filling zeros, empty strings, false flags and BB_IA as the type.
     */
    constructor() : this(0, 0, PaymentSystemType.BB_IA, "", "", 0, "", "", "", "", "", false, false, false, false)
}
