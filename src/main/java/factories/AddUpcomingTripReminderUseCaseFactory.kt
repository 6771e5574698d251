package factories

import app.reminders.ReminderAlarmHelper
import javax.inject.Provider
import modules.ReminderModule
import reminders.AddUpcomingTripReminderUseCase

/** The switching provider of the reminder graph: id 6 is the add-reminder use case over the alarm helper. */
class AddUpcomingTripReminderUseCaseFactory(
    private val module: ReminderModule,
    private val alarmHelperProvider: Provider<*>,
    private val id: Int
) : Provider<Any> {
    override fun get(): Any = when (id) {
        6 -> AddUpcomingTripReminderUseCase(alarmHelperProvider.get() as ReminderAlarmHelper)
        else -> throw AssertionError(id)
    }
}
