/*
 * Bundles the payment API, the payment-system repository, the settings and a repository holder.
 * PaymentException carries an integer error type.
 */
package app.callbacks

import app.api.PaymentApi
import app.dao.PaymentSystemRepository as PaymentDao
import preferences.AppSettings

class PaymentDependencies(
        val dao: PaymentApi,
        val paymentApi: PaymentDao,
        val preferences: AppSettings,
        val cancelUseCase: PaymentRepositoryHolder) {

    class PaymentException(val errorType: Int) : Exception()
}
