/*
 * Holds the basket repository, settings and coroutine dispatcher read by payment use cases such as
 * CloseAppCoroutine.
 */
package app.callbacks

import app.mapping.BasketRepository
import preferences.AppSettings
import kotlinx.coroutines.CoroutineDispatcher

class PaymentUseCaseDeps(
        val api: BasketRepository,
        val preferences: AppSettings,
        val coroutineDispatcher: CoroutineDispatcher
)
