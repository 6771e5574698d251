/*
 * Builds the trip reminder notification on the reminders_channel channel. When reminderInfo has
 * been set, build fills a custom RemoteViews layout with the time left, train number, train type
 * icon and route, and sets a tap action that opens TabsActivity. Without reminderInfo, build
 * returns the plain builder's notification. reminderInfo has to be assigned before build is called
 * for these parts to appear.
 */
package app.reminders

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.rw.client.R
import reminder.ReminderInfo
import resources.formattedQuantityString
import resources.quantityString

class ReminderNotificationBuilder(
  val context: Context
) : NotificationCompat.Builder(context, "reminders_channel") {

  lateinit var reminderInfo: ReminderInfo

  override fun build(): Notification {
    if (::reminderInfo.isInitialized) {
      reminderInfo.let {
        val contentViews = RemoteViews(
          context.packageName,
          R.layout.notification_reminder
        )
        val sb = StringBuilder()
        sb.append(context.getString(R.string.text_departure_in)).append(" ")
        // Zero parts are left out. 0 hours and 15 minutes gives just the minutes; 2 hours and 0
        // minutes leaves a trailing space; both zero leave only the prefix and a space.
        if (it.hoursLeft > 0) {
          val hoursLabel = formattedQuantityString(
            R.plurals.hours,
            it.hoursLeft,
            it.hoursLeft
          )
          sb.append(hoursLabel).append(" ")
        }
        if (it.minutesLeft > 0) {
          sb.append(
            quantityString(
              R.plurals.minutes_to,
              it.minutesLeft
            )
          )
        }
        contentViews.setTextViewText(R.id.title, sb.toString())
        val trainNumberText = StringBuilder()
        trainNumberText.append(it.trainNumber)
          .append(" ")
          .append(context.getString(R.string.text_on_the_route))
          .append(" ")
        contentViews.setTextViewText(
          R.id.text_train_number,
          trainNumberText
        )
        contentViews.setImageViewResource(R.id.image_train_type, it.trainTypeIcon)
        val routeText = StringBuilder()
        // Reads as the quoted start and end joined by the dash string, then the preposition and
        // the departure date.
        routeText.append("\"")
          .append(
            context.getString(
              R.string.divided_with_dash, it.routeStart, it.routeEnd
            )
          )
          .append("\"")
          .append(" ")
          .append(context.getString(R.string.preposition_on))
          .append(" ")
          .append(it.departureDate)
        contentViews.setTextViewText(R.id.text_route_info, routeText)
        val resultIntent = Intent(context, TabsActivity::class.java)
        resultIntent.putExtra("started_on_tab", 2)
        // All reminders use request code 1, so with FLAG_UPDATE_CURRENT they share one
        // PendingIntent whose extras are replaced each time. A mutability flag is required when
        // targeting Android 12 or later.
        val resultPendingIntent = PendingIntent.getActivity(
          context,
          1,
          resultIntent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        setContentIntent(resultPendingIntent)
        setCustomContentView(contentViews)
      }
    }
    return super.build()
  }
}
