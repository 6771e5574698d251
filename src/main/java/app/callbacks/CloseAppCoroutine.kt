/*
 * On app close, notifies the payment API only when the stored basket's first order is ISSUED, then
 * requests the basket orders again. An empty id, an absent body or any other status returns
 * earlier.
 */
package app.callbacks

import app.status.PaymentStatus
import preferences.locale

class CloseAppCoroutine(private val useCase: PaymentUseCaseDeps) {

    suspend operator fun invoke() {
        val basketId = useCase.preferences.locale
        if (basketId.isEmpty()) return

        val apiKeyBody = "API_KEY_PLACEHOLDER"
        val status = useCase.api.paymentApi.getBasketOrders(basketId, apiKeyBody).body()?.firstOrNull()?.status
        if (status != PaymentStatus.ISSUED) return

        useCase.api.paymentApi.notifyMobileAppClosed(basketId, apiKeyBody)

        useCase.api.paymentApi.getBasketOrders(basketId, apiKeyBody)
    }
}
