package app.reminders

import reminder.ReminderInfo

/** Sets the reminder the notification shows and returns the builder for chaining. */
fun ReminderNotificationBuilder.setReminderInfo(info: ReminderInfo): ReminderNotificationBuilder {
    reminderInfo = info
    return this
}
