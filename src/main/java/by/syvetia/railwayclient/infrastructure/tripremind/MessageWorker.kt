/*
 * Shows a trip reminder notification from work input data and records it as a message. doWork
 * resolves the data source holder from an auth component first, because showNotification writes
 * through it and would hit an uninitialised lateinit otherwise. The reminder is read from the keys
 * TripReminderBroadcastReceiver fills. A high-importance channel is created on Android O and
 * newer, the reminder is stored as a REMIND message, and the notification is posted under the
 * order id.
 */
package by.syvetia.railwayclient.infrastructure.tripremind

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import by.rw.client.R
import app.di.AppComponent
import app.logging.Logger
import app.message.MessageItem
import reminder.ReminderInfo
import app.reminders.ReminderNotificationBuilder
import app.reminders.setReminderInfo
import app.wiring2.DataSourceHolder
import app.dao.insert

class MessageWorker(private val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    private var notificationManager: NotificationManager? = null
    lateinit var savePushMessageUseCase: DataSourceHolder

    override suspend fun doWork(): Result {
        Logger.log(this, "doWork")
        val appComponent = Application.appComponent as AppComponent
        val authComponent = appComponent.createAuthComponent() as AppComponent.AuthComponentImpl
        savePushMessageUseCase = authComponent.dataSourceHolder
        // Any Exception from reading, storing or notifying yields a failure result, so WorkManager
        // does not retry the work.
        return try {
            val reminderInfo = createReminder()
            showNotification(appContext, reminderInfo)
            Result.success()
        } catch (t: Exception) {
            t.printStackTrace()
            Result.failure()
        }
    }

    /**
     * Missing ints become 0 and a missing day-month becomes an empty string; train number and
     * station names stay null when absent.
     */
    fun createReminder(): ReminderInfo = ReminderInfo(
        orderId = inputData.getInt(TripReminderBroadcastReceiver.EXTRA_ORDER_ID, 0),
        trainNumber = inputData.getString(TripReminderBroadcastReceiver.EXTRA_TRAIN_NUMBER),
        trainIconId = inputData.getInt(TripReminderBroadcastReceiver.EXTRA_TRAIN_ICON_ID, 0),
        depStation = inputData.getString(TripReminderBroadcastReceiver.EXTRA_DEP_STATION),
        destStation = inputData.getString(TripReminderBroadcastReceiver.EXTRA_DEST_STATION),
        depDayMonth = inputData.getString(TripReminderBroadcastReceiver.EXTRA_DEP_DAY_MONTH) ?: "",
        hoursTo = inputData.getInt(TripReminderBroadcastReceiver.EXTRA_HOURS_TO, 0),
        minutesTo = inputData.getInt(TripReminderBroadcastReceiver.EXTRA_MINUTES_TO, 0)
    )

    fun showNotification(context: Context, reminderInfo: ReminderInfo) {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26 on; creating one again with the same id does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "reminders_channel",
                context.getString(R.string.trip_reminders_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        val notification = ReminderNotificationBuilder(context)
            .setReminderInfo(reminderInfo)
            .setSmallIcon(R.drawable.ic_notification_monochrome)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle())
            .build()

        savePushMessageUseCase.useCase.userDao.insert(
            MessageItem(
                messageStatus = MessageItem.MessageStatus.REMIND,
                trainNumber = "${reminderInfo.trainNumber ?: ""}",
                dateTimeUtc = System.currentTimeMillis(),
                infoMessage = "${reminderInfo.depStation} - ${reminderInfo.destStation}"
            )
        )

        // With the order id as notification id, a newer reminder for the same order replaces the
        // older one, and reminders without an id all share id 0.
        notificationManager?.notify(reminderInfo.orderId, notification)
    }

}
