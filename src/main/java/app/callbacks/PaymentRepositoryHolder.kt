/*
 * Wraps one payment API instance so it can be passed as one value.
 */
package app.callbacks

import app.api.PaymentApi

class PaymentRepositoryHolder(val dao: PaymentApi)
