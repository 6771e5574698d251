package providers

import android.content.Context
import app.reminders.ReminderAlarmHelper
import javax.inject.Provider
import modules.ReminderModule

/** The switching provider of the reminder graph over the app context: id 5 is the alarm helper. */
class ContextModuleFactory(
    private val module: ReminderModule,
    private val contextProvider: Provider<Context>,
    private val id: Int
) : Provider<Any> {
    override fun get(): Any = when (id) {
        5 -> ReminderAlarmHelper(contextProvider.get())
        else -> throw AssertionError(id)
    }
}
