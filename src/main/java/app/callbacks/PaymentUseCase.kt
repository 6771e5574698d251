package app.callbacks

import app.api.PaymentApi
import payment2.AssistEngine
import preferences.AppSettings

/**
 * The basket's payment use case as PaymentPresenterFactory (kind 0) builds it: the payment API,
 * the card payment engine, the settings and the zero-sum payment use case. Nothing reads its
 * members yet.
 */
class PaymentUseCase(
    val paymentApi: PaymentApi,
    val assistEngine: AssistEngine,
    val preferenceManager: AppSettings,
    val zeroSumPaymentUseCase: PaymentRepositoryHolder
)
