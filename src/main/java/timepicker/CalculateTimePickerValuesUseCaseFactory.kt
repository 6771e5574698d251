package timepicker

import javax.inject.Provider
import modules.ReminderModule
import reminders.CalculateTimePickerValuesUseCase

/** The switching provider of the reminder graph: id 0 is the time picker range calculator. */
class CalculateTimePickerValuesUseCaseFactory(private val module: ReminderModule, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        0 -> CalculateTimePickerValuesUseCase()
        else -> throw AssertionError(id)
    }
}
