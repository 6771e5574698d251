/*
 * Refreshes the user profile through the injected loader when WorkManager runs it, and always
 * reports success.
 */
package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import javax.inject.Inject
import app.presentation.UserProfileLoader

class CheckProfileLocaleWorker(context: Context, workParams: WorkerParameters) :
        Worker(context, workParams) {

    @Inject
    lateinit var verifyTokenUseCase: UserProfileLoader

    override fun doWork(): Result {
        // Injection fills the lateinit field, so it must run before the loader is used.
        Application.appComponent.inject(this)
        verifyTokenUseCase.refreshProfileIfNeeded()
        return Result.success()
    }
}
