/*
 * Casts its argument to a payment-system DTO and fails for any other type.
 */
package app.callbacks

import by.syvetia.railwayclient.data.api.dto.payment.PaymentSystemDTO

private val PaymentSystemExtractor: (Any?) -> Any = { system -> system as PaymentSystemDTO }
