/*
 * Holds one ReminderAlarmHelper, exposed as countdown, and adds no behaviour.
 */
package app.countdown

import app.reminders.ReminderAlarmHelper

class CountdownHolder(
    val countdown: ReminderAlarmHelper
)
