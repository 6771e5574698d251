/*
 * Registers the app's notification channels on Android O and later when constructed, then builds
 * notifications that open an activity on tap and posts them through NotificationManagerCompat.
 * Every builder starts in buildNotification, and callers add a PendingIntent and build.
 * sendNotification takes an explicit id or the next one from a counter persisted in
 * SharedPreferences. The payment notification is instead returned with the fixed id 1 for its
 * caller to post.
 */
package app.notification

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.events.config.ResourceUtils.getString
import app.events.config.ResourceUtils.getStringRes
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.rw.client.R
import ru.assisttech.sdk.processor.WebViewActivity

class NotificationHelper(val context: Context) {

    val idGenerator = NotificationIdGenerator(context)

    /**
     * Channels must exist before anything is posted to them on Android O and later. Re-creating an
     * existing channel on each construction does not reset the user's settings for it.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(nm, "DEFAULT_CHANNEL_ID", getString(R.string.notifications_default_channel_name),
                    getString(R.string.notifications_default_channel_description),
                    NotificationManager.IMPORTANCE_DEFAULT)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(nm, "ORDER_SUCCESS_STATUS_CHANNEL_ID", getString(R.string.order_notification_label),
                    getString(R.string.application_will_inform_order),
                    NotificationManager.IMPORTANCE_HIGH)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(nm, "ORDER_CANCEL_STATUS_CHANNEL_ID", getString(R.string.order_cancellation_notice),
                    getString(R.string.application_will_inform_reserving),
                    NotificationManager.IMPORTANCE_HIGH)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(nm, "CLOSE_APP_STATUS_CHANNEL_ID", getString(R.string.order_cancellation_notice),
                    getString(R.string.application_will_inform_reserving),
                    NotificationManager.IMPORTANCE_HIGH)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(nm, "PAYMENT_PROCESS_CHANNEL_ID", getStringRes(R.string.channel_payment),
                    getStringRes(R.string.channel_desc_payment),
                    NotificationManager.IMPORTANCE_MIN)
        }
    }

    /**
     * withInProcessor picks the payment activity, otherwise TabsActivity. SINGLE_TOP sends the tap
     * to an instance already on top instead of starting another.
     */
    fun createPaymentNotification(withInProcessor: Boolean): IdentifiedNotification {
        val clazz = if (withInProcessor) WebViewActivity::class.java else TabsActivity::class.java
        val intent = Intent(context, clazz)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = "ACTION_GOTO_PAYMENT"
        // Request code 0 is shared by every PendingIntent in this class. They stay distinct only
        // through a differing component or action, and a matching one is reused unchanged.
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE)
        // LOW priority matters only before Android O; from O on, the channel's IMPORTANCE_MIN set
        // in init applies.
        val notification = buildNotification(
                getStringRes(R.string.assist_payment_notification_title),
                getStringRes(R.string.assist_payment_notification_text),
                "PAYMENT_PROCESS_CHANNEL_ID",
                NotificationCompat.PRIORITY_LOW,
                "PAYMENT_PROCESS_CHANNEL_ID"
        )
                .apply {
                    setContentIntent(pendingIntent)
                }.build()

        // Returned unposted. Reusing id 1 makes a repeat post replace the previous payment
        // notification, and the counter never yields 1.
        return IdentifiedNotification(1, notification)
    }

    /**
     * TargetApi only silences lint; callers must check for Android O first, as init does.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun createChannel(nm: NotificationManager, channelId: String, name: String, description: String, importance: Int) {
        NotificationChannel(channelId, name, importance).apply {
            this.description = description
        }.run(nm::createNotificationChannel)
    }

    /**
     * Returns the builder unbuilt so callers can add an intent first; a null title or text leaves
     * that field unset.
     */
    fun buildNotification(title: String?, text: String?, channelId: String, priority: Int, category: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setPriority(priority)
        builder.setCategory(category)
        builder.setSmallIcon(R.drawable.ic_notification_monochrome)
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources,
                R.mipmap.ic_launcher))
        if (title != null) builder.setContentTitle(title)
        if (text != null) builder.setContentText(text)
        return builder
    }

    /**
     * A repeat call with the same id replaces the shown notification; auto-cancel dismisses it on
     * tap.
     */
    fun showNotification(title: String?, text: String?, channelId: String, id: Int) {
        val intent = Intent(context, TabsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        )
        val notification = buildNotification(title, text, channelId, NotificationCompat.PRIORITY_HIGH, "by.rw.notification.ORDER")
                .apply {
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                }.build()

        sendNotification(notification, id)
    }

    fun sendNotification(notification: Notification, id: Int?) {
        // A null id draws from the counter, so the notification is added beside earlier ones
        // instead of replacing one.
        val notificationId = id ?: idGenerator.nextId()

        val compat = NotificationManagerCompat.from(context)

        // the compat manager posts through the side channel when the notification requests it
        compat.notify(null, notificationId, notification)
    }

    /**
     * Always passes a null id, so each message gets its own notification instead of replacing an
     * earlier one.
     */
    fun showMessagesNotification(title: String?, text: String?, channelId: String) {
        val intent = Intent(context, TabsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = "ACTION_GOTO_MESSAGES"
        val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        )
        val notification = buildNotification(title, text, channelId, NotificationCompat.PRIORITY_HIGH, "by.rw.notification.ORDER")
                .apply {
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                }.build()

        sendNotification(notification, null)
    }

    /**
     * Keeps the last id handed out in private preferences, so ids keep rising across process
     * restarts.
     */
    class NotificationIdGenerator(context: Context) {

        private val preferences = context.getSharedPreferences("notification_counter", Context.MODE_PRIVATE)

        fun nextId(): Int {
            val id = preferences.getInt("lastUsedId", 2) + 1
            // With nothing stored, 2+1 gives 3. A stored MAX_VALUE-1 gives MAX_VALUE, which wraps
            // to 2, so ids stay within 2 to MAX_VALUE-1.
            val newId = if (id == Integer.MAX_VALUE) 2 else id

            // apply writes to disk asynchronously but updates the in-memory value at once, so the
            // next call sees newId.
            preferences.edit()
                    .putInt("lastUsedId", newId)
                    .apply()

            return newId
        }
    }

}
