/*
 * Runs a foreground service during payment whose notification follows a basket flag in the app
 * settings. onCreate builds the payment notification from that flag, enters the foreground and
 * starts listening for preference changes; onDestroy stops listening. Whenever the flag's key
 * changes, the notification is rebuilt and startForeground is called again with it.
 */
package by.syvetia.railwayclient.infrastructure.payment.assist

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.IBinder
import by.syvetia.railwayclient.Application
import app.di.AppComponent
import app.logging.Logger
import app.notification.NotificationHelper
import preferences.AppSettings
import preferences.unregisterPreferenceListener
import preferences.registerPreferenceListener
import preferences.isBasketViewCreated

class AssistPaymentService : Service(), SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var notificationManager: NotificationHelper
    lateinit var preferenceManager: AppSettings

    override fun onCreate() {
        super.onCreate()
        Logger.logInfo(this, "AssistPaymentService onCreate")
        val appComponent = Application.appComponent as AppComponent
        notificationManager = appComponent.notificationHelper
        preferenceManager = appComponent.appSettings
        val paymentNotification = notificationManager.createPaymentNotification(preferenceManager.isBasketViewCreated)
        // Called in onCreate so the service is promoted to the foreground as soon as it is
        // created.
        startForeground(paymentNotification.notificationId, paymentNotification.notification)
        preferenceManager.registerPreferenceListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceManager.unregisterPreferenceListener(this)
        Logger.logInfo(this, "AssistPaymentService onDestroy")
    }

    override fun onBind(intent: Intent?): IBinder? = null


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // If the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (key) {
            "BASKET_VIEW_CREATED" -> {
                val paymentNotification = notificationManager.createPaymentNotification(preferenceManager.isBasketViewCreated)
                startForeground(paymentNotification.notificationId, paymentNotification.notification)
            }
        }
    }
}
