/*
 * Reads the basket id from the settings and returns a Single of the request's load state. An empty
 * id makes no request: the Single emits an ERROR state holding NoBasketIdException as a value, not
 * as an Rx error. Otherwise the order details request for that id is flat-mapped through
 * MultiStepMapper, and the result is observed on the Android main thread.
 */
package app.callbacks

import app.mapping.BasketRepository
import app.mapping.MultiStepMapper
import preferences.AppSettings
import app.railway.model.LoadState
import preferences.locale

class CancelPaymentUseCase(
        val repository: BasketRepository,
        val preferences: AppSettings
) {
    class NoBasketIdException : Exception("No basket id in preferences to cancel payment")

    operator fun invoke(): io.reactivex.Single<LoadState<Unit>> {
        val basketId = preferences.locale
        val jsonBody: io.reactivex.Single<LoadState<Unit>> = if (basketId.isEmpty()) {
            io.reactivex.internal.operators.single.SingleJust<LoadState<Unit>>(LoadState(LoadState.Status.ERROR, null, NoBasketIdException()))
        } else {
            io.reactivex.internal.operators.single.SingleFlatMap(repository.getOrderDetails(basketId), MultiStepMapper(this, basketId, 2))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }
        return jsonBody
    }

}

/** Cancels the basket's payment on the server; the state of the request is emitted. */
fun CancelPaymentUseCase.execute() = invoke()
