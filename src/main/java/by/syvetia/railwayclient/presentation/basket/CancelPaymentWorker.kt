/*
 * Background job enqueued by BasketActivity.onDestroy when the user leaves while a payment is
 * ISSUED. It posts a payment notification on its own channel and subscribes to
 * CancelPaymentUseCase. The use case is fetched from the application's component when the work
 * runs. The class is open, so it can be subclassed.
 */
package by.syvetia.railwayclient.presentation.basket

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import by.rw.client.R
import app.callbacks.CancelPaymentUseCase
import app.notification.NotificationHelper
import app.callbacks.execute
import app.notification.createPaymentNotification

open class CancelPaymentWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    lateinit var cancelPaymentUseCase: CancelPaymentUseCase
    private val notificationHelper = NotificationHelper(appContext)

    override suspend fun doWork(): Result {
        cancelPaymentUseCase = Application.appComponent.workerComponent().cancelPaymentUseCase()

        return try {
            notificationHelper.createPaymentNotification(
                applicationContext.getString(R.string.assist_payment_notification_title),
                applicationContext.getString(R.string.assist_cancel_payment_description_notification),
                "ORDER_CANCEL_STATUS_CHANNEL_ID"
            )
            // The value returned by subscribe() is dropped, and success is reported once the
            // notification and subscription calls return.
            cancelPaymentUseCase.execute().subscribe()
            Result.success()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Result.failure()
        }
    }
}
