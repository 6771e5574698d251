/*
 * Receives Firebase Cloud Messaging pushes and token updates for the app. Dependencies are taken
 * from the application-wide component in onCreate, before the messaging callbacks use them. Each
 * incoming message is parsed into a status item, stored through the user DAO and then shown as a
 * status notification. A new token is recorded in settings and a verification job is scheduled.
 */
package by.syvetia.railwayclient.infrastructure.messaging

import by.syvetia.railwayclient.Application
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.di.AppComponent
import app.notification.NotificationMessageParser
import app.notification.OrderNotifier
import app.scheduling.WorkScheduler
import app.wiring2.ContextSettingsHolder
import app.wiring2.DataSourceHolder
import app.dao.insert
import preferences.fcmRegistrationToken
import preferences.obsoleteFcmToken

class CloudMessagingService : FirebaseMessagingService() {

    private val pushMessageMapper: NotificationMessageParser = NotificationMessageParser()

    lateinit var newRegistrationTokenUseCase: ContextSettingsHolder
    lateinit var pushNotificationsPresenter: OrderNotifier
    lateinit var savePushMessageUseCase: DataSourceHolder

    override fun onCreate() {
        super.onCreate()
        val appComponent: AppComponent = Application.appComponent as AppComponent
        // the settings are fetched here but not kept
        appComponent.appSettings
        pushNotificationsPresenter = appComponent.orderNotifier
        savePushMessageUseCase = appComponent.dataSourceHolder
        newRegistrationTokenUseCase = appComponent.contextSettingsHolder
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage FCM message received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            // An IllegalArgumentException from parsing, storing or notifying is caught below and
            // only printed, so that message is dropped with no notification.
            val messageItem = pushMessageMapper.parseStatus(remoteMessage.data, remoteMessage.sentTime)
            savePushMessageUseCase.useCase.userDao.insert(messageItem)
            pushNotificationsPresenter.sendStatusNotification(messageItem)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(token: String) {
        saveAndVerifyFcmToken(token)
    }

    private fun saveAndVerifyFcmToken(fcmToken: String) {
        newRegistrationTokenUseCase.settings.run {
            // Order matters: the current token is copied into the obsolete slot before it is
            // overwritten, otherwise the earlier value would be lost.
            obsoleteFcmToken = fcmRegistrationToken
            fcmRegistrationToken = fcmToken
        }
        WorkScheduler.scheduleTokenVerificationWorker(newRegistrationTokenUseCase.context)
    }

}
