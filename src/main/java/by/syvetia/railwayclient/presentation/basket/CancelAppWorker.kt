/*
 * Background job enqueued by BasketActivity.onDestroy when the screen is force-closed. It shows a
 * notification while it runs CloseAppUseCase, then removes that notification on success and on
 * failure alike. The use case comes from the application's component inside doWork, not from the
 * constructor.
 */
package by.syvetia.railwayclient.presentation.basket

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import by.rw.client.R
import usecase.CloseAppUseCase
import app.notification.NotificationHelper
import usecase.execute

class CancelAppWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    lateinit var closeAppUseCase: CloseAppUseCase
    private val notificationHelper = NotificationHelper(appContext)

    override suspend fun doWork(): Result {
        // The component is read when the work runs, so Application.appComponent must exist by
        // then.
        closeAppUseCase = Application.appComponent.workerComponent().closeAppUseCase()
        // One id is generated per run so that the same notification that is shown gets cancelled.
        val notificationId = notificationHelper.idGenerator.nextId()
        return try {
            notificationHelper.showNotification(
                applicationContext.getString(R.string.assist_payment_notification_title),
                applicationContext.getString(R.string.check_payment_status),
                "CLOSE_APP_STATUS_CHANNEL_ID",
                notificationId
            )

            closeAppUseCase.execute()

            cancelNotification(notificationId)

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            cancelNotification(notificationId)

            Result.failure()
        }
    }

    private fun cancelNotification(notificationId: Int) {
        // Failures while cancelling are only logged, so they cannot change the work's result.
        try {
            NotificationManagerCompat.from(notificationHelper.context).cancel(notificationId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
