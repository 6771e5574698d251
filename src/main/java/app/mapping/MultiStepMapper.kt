package app.mapping

import app.callbacks.CancelPaymentUseCase
import app.railway.model.LoadState
import app.status.PaymentStatus
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The follow-up request of a multi-step load, chosen by [kind]. Kind 2 (cancel payment): with the
 * basket's payment still in progress ([PaymentStatus.ISSUED]) the payment is cancelled on the
 * server; any other status needs no cancel. Either way one SUCCESS state follows, a refused
 * request gives an ERROR state. (The Java callers of the other kinds use the class raw.)
 */
class MultiStepMapper(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
    val extra: Any? = null
) : Function<Any, SingleSource<LoadState<Unit>>> {

    override fun apply(input: Any): SingleSource<LoadState<Unit>> = when (kind) {
        2 -> cancelPayment(target as CancelPaymentUseCase, argument as String, input as PaymentStatus)
        else -> throw IllegalStateException("MultiStepMapper kind $kind is not handled")
    }

    private fun cancelPayment(useCase: CancelPaymentUseCase, basketId: String, status: PaymentStatus): Single<LoadState<Unit>> {
        if (status != PaymentStatus.ISSUED) return Single.just(LoadState(LoadState.Status.SUCCESS, Unit))
        return useCase.repository.paymentApi.cancelPayment(basketId, "YOUR_USER_KEY")
            .map { response ->
                if (response.isSuccessful) LoadState(LoadState.Status.SUCCESS, Unit)
                else LoadState<Unit>(LoadState.Status.ERROR, null, IllegalStateException("Cancel refused: HTTP ${response.code()}"))
            }
    }
}
