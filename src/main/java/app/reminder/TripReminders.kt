package app.reminder

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.logging.Logger
import by.syvetia.railwayclient.domain.model.orders.Order
import by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver
import datetime.DateParser
import java.util.concurrent.TimeUnit

/**
 * Takes the order whose trip the sheet reminds of: its departure limits the pickers. Without an
 * order, or once the train has left, there is nothing to remind of and [close] is called.
 */
fun ReminderViewModel.confirmTripReminder(order: Order?, close: () -> Unit) {
    if (order == null) {
        close()
        return
    }
    this.order = order
    val departure = DateParser.addTimeToDate(order.departure.date, order.departure.time)
    if (departure <= System.currentTimeMillis()) {
        close()
        return
    }
    departureDateInMillis = departure
}

/**
 * Sets an alarm [hours] and [minutes] before the order's departure; when it fires,
 * TripReminderBroadcastReceiver shows the reminder. One alarm per order: setting it again replaces
 * it. Without an order nothing is scheduled. Once set, [ReminderViewModel.hoursTrigger] closes the
 * sheet and [ReminderViewModel.timePickerValues] has the order's details say so.
 */
fun ReminderViewModel.setReminder(hours: Int, minutes: Int) {
    val order = order ?: return
    val alarmHelper = addTripReminder.countdown
    val triggerTime = departureDateInMillis - TimeUnit.HOURS.toMillis(hours.toLong()) - TimeUnit.MINUTES.toMillis(minutes.toLong())
    val intent = Intent(alarmHelper.context, TripReminderBroadcastReceiver::class.java)
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_ORDER_ID, order.id.toInt())
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_TRAIN_NUMBER, order.train.number)
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_TRAIN_ICON_ID, 0)
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_DEP_STATION, alarmHelper.pickStationName(order.departure.station))
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_DEST_STATION, alarmHelper.pickStationName(order.arrival.station))
    // the day of the departure itself, in the device's zone (the order's date is the start of the day in the railway's zone)
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_DEP_DAY_MONTH, DateParser.formatDayMonthLocale(java.util.Date(departureDateInMillis)))
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_HOURS_TO, hours)
    intent.putExtra(TripReminderBroadcastReceiver.EXTRA_MINUTES_TO, minutes)
    val broadcast = PendingIntent.getBroadcast(
        alarmHelper.context, order.id.toInt() + 784, intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    Logger.logExtras(alarmHelper, intent.extras)
    if (Build.VERSION.SDK_INT >= 23) {
        alarmHelper.alarmManager.setAndAllowWhileIdle(0, triggerTime, broadcast)
    } else {
        alarmHelper.alarmManager.set(0, triggerTime, broadcast)
    }
    hoursTrigger.value = null
    timePickerValues.value = hours to minutes
}
