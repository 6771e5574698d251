package payment2

import android.app.Activity
import io.reactivex.SingleEmitter
import ru.assisttech.sdk.AssistResult
import ru.assisttech.sdk.engine.AssistPayEngine
import ru.assisttech.sdk.engine.PayEngineListener
import transactions.TransactionServiceStarter

/**
 * A card payment through the payment SDK's engine ([payEngine]) with the payment service
 * ([serviceStarter]) running meanwhile; PaymentStarter starts it.
 */
class AssistPaymentManager(
    @JvmField val payEngine: AssistPayEngine,
    @JvmField val serviceStarter: TransactionServiceStarter
) {

    /**
     * Reports the web payment's end to [emitter]: the SDK's result when it finished or was
     * cancelled, an error on a failure or a network error.
     */
    inner class EngineListener(private val emitter: SingleEmitter<AssistResult>) : PayEngineListener {

        override fun onFinished(activity: Activity, result: AssistResult) = emitter.onSuccess(result)

        override fun onCanceled(activity: Activity, result: AssistResult) = emitter.onSuccess(result)

        override fun onFailure(activity: Activity, info: String) = emitter.onError(IllegalStateException(info))

        override fun onNetworkError(activity: Activity, message: String) = emitter.onError(IllegalStateException(message))
    }
}
