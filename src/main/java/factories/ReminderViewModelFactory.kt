package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.countdown.Countdown
import app.countdown.CountdownHolder
import app.reminder.ReminderViewModel
import app.reminders.ReminderAlarmHelper
import by.syvetia.railwayclient.Application

/** Builds [ReminderViewModel]: the alarm helper over the app context, the settings and the picker range calculator. */
class ReminderViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent
        return ReminderViewModel(
            CountdownHolder(ReminderAlarmHelper(component.context)),
            component.appSettings,
            Countdown()
        ) as T
    }
}
