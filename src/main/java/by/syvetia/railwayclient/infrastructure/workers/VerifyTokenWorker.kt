package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import app.logging.Logger
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.common.ErrorLogger
import app.presentation.PushTokenRegistrar
import reactive.mapAction
import app.network.isNetworkAvailable

class VerifyTokenWorker(context: Context, workParams: WorkerParameters) :
        Worker(context, workParams) {

    @Inject
    lateinit var verifyTokenUseCase: PushTokenRegistrar

    override fun doWork(): Result {
        Application.appComponent.inject(this)
        verifyTokenUseCase.run {
            val refreshToken = session.getString(3)
            if (!connectivity.isNetworkAvailable) {
                Logger.d(this, "Can't generate jwt in offline mode")
            } else if (refreshToken.isBlank()) {
                Logger.d(this, "Can't generate jwt with empty refresh token")
            } else {
                // The chain is awaited, so doWork returns only after the token is generated;
                // errors are logged via stackTraceLogger, and a network failure is retried.
                try {
                    tokenCheckerClient.generateJwtToken(refreshToken, "YOUR_API_KEY", "1.4.12")
                            .doOnSuccess(this::saveTokenData)
                            .mapAction { response -> response.token }
                            .flatMap(this::verifyToken)
                            .subscribeOn(Schedulers.io())
                            .doOnSuccess(this::checkToken)
                            .doOnError(ErrorLogger.stackTraceLogger)
                            .blockingGet()
                } catch (e: Exception) {
                    // blockingGet wraps a network failure (IOException); a refused token is not retried
                    if (e.cause is java.io.IOException) return Result.retry()
                }
            }
        }

        // Success is returned when the token work completes or fails other than on the network, and
        // also offline or with a blank refresh token.
        return Result.success()
    }
}
