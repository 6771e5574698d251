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
                // The chain is subscribed without waiting, so doWork returns before the token is
                // generated; errors are only logged via stackTraceLogger.
                tokenCheckerClient.generateJwtToken(refreshToken, "YOUR_API_KEY", "1.4.12")
                        .doOnSuccess(this::saveTokenData)
                        .mapAction { response -> response.token }
                        .flatMap(this::verifyToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe(this::checkToken, ErrorLogger.stackTraceLogger)
            }
        }

        // Success is returned in every branch, including offline and a blank refresh token, so
        // WorkManager never retries this work.
        return Result.success()
    }
}
