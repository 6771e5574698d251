/*
 * Drives the manifest's CloudMessagingService directly, as FCM would, and checks what follows. The
 * effects checked are a message row in the app database, a system notification, the messages
 * screen opened by that notification's intent, and the stored push tokens with their scheduled
 * unique work. receivePush runs each push on a separate thread and joins it, so all of
 * onMessageReceived's work is done before the asserts run. Codes have the form KIND.parameter. The
 * part after the dot is stored as the message parameter and shown in the notification.
 */
package orders

import testing.initWorkManager
import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.infrastructure.messaging.CloudMessagingService
import by.syvetia.railwayclient.presentation.messages.MessagingFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orders.OrdersTabTest.Companion.texts
import preferences.obsoleteFcmToken
import testing.StubServerRule
import testing.awaitUntil
import shell.signIn

/** A push about an order: stored as a message, notified, and read on the messages screen the notification opens. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @get:Rule
    val server = StubServerRule()

    /** The manifest's messaging service receives [code] as FCM delivers it, on a worker thread. */
    private fun receivePush(code: String) {
        // setupService creates the service and runs its onCreate before any message is delivered.
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("messageCode", code).build()
        // onMessageReceived runs off the main thread, as it would under FCM, and join blocks until
        // it returns.
        val thread = Thread { service.onMessageReceived(message) }
        thread.start()
        thread.join()
    }

    @Test
    fun pushIsStoredAndNotified() {
        receivePush("SUCCESS_PAYMENT.100123")
        // blockingFirst takes the DAO stream's first emission, subscribed on the io scheduler.
        val stored = (Application.appComponent as AppComponent).databaseProvider.get().messageDao().getMessages()
            .subscribeOn(Schedulers.io()).blockingFirst()
        // "SUCCESS_PAYMENT.100123" gives the single parameter "100123".
        assertEquals(listOf("100123"), stored.map { it.parameter })
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager).allNotifications
        assertEquals(1, notifications.size)
        println("[push] notification: " + shadowOf(notifications[0]).contentText)
        assertTrue(shadowOf(notifications[0]).contentText.toString().contains("100123"))

        // A malformed code is dropped: nothing more is stored or shown.
        receivePush("SUCCESS_PAYMENT")
        // A code with no dot and parameter leaves the count at one.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun theNotificationOpensTheMessages() {
        server.stub.addUser("ivan", "secret1")
        signIn("ivan", "secret1")
        // A payment reminder: its own text, without the trip reminder's mark.
        receivePush("REMINDING_PAYMENT.100456")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // savedIntent is the intent that the notification's PendingIntent would launch when
        // tapped.
        val intent = shadowOf(shadowOf(manager).allNotifications[0].contentIntent).savedIntent
        assertEquals(TabsActivity::class.java.name, intent.component!!.className)
        // Starting the activity with that intent reproduces the tap on the notification.
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, intent).setup().get()
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("MessagingFragment") is MessagingFragment }
        val list = tabs.supportFragmentManager.findFragmentByTag("MessagingFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler)!!
        // Waits for exactly one row, the reminder just received.
        awaitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        testing.layoutAll(list)
        println("[messages] " + texts(list))
        assertEquals("Order 100456 awaits payment", texts(list)[0])
        assertTrue(texts(list).none { it == tabs.getString(R.string.label_trip_reminder) })
    }

    @Test
    fun aNewPushTokenIsStoredAndItsVerificationScheduled() {
        val settings = (Application.appComponent as AppComponent).appSettingsProvider.get()
        // WorkManager is set up before the tokens arrive, since onNewToken schedules work through
        // it.
        initWorkManager()
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        service.onNewToken("fcm-token-1")
        service.onNewToken("fcm-token-2")
        // After "fcm-token-1" then "fcm-token-2", the newer token is current and the older one is
        // kept as obsolete.
        assertEquals("fcm-token-2", settings.getFcmRegistrationToken())
        assertEquals("fcm-token-1", settings.obsoleteFcmToken)
        val work = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("verify_token_worker").get()
        // Two new tokens leave only one work entry under the unique name.
        assertEquals(1, work.size)
    }
}
