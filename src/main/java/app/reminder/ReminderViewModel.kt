/*
 * Holds the state of a reminder time picker: the allowed hour and minute ranges plus the last
 * picked hours and minutes. The picked values start from stored preferences and follow later
 * changes to them. Assigning departureDateInMillis recomputes both ranges from the time left
 * before departure, so observers of the range LiveData see new values after each assignment. The
 * model registers itself as a preference listener when built and unregisters in onCleared.
 */
package app.reminder

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.domain.model.orders.Order
import app.countdown.Countdown
import app.countdown.CountdownHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.livedata.NonNullLiveData
import app.livedata.SingleLiveEvent
import preferences.AppSettings
import java.util.concurrent.TimeUnit

class ReminderViewModel(
    val addTripReminder: CountdownHolder,
    val prefManager: AppSettings,
    private val calculateTimePickerValues: Countdown
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Full-day ranges stay in place until a departure time is assigned.
     */
    val hoursRange: NonNullLiveData<IntRange> = NonNullLiveData(IntRange(0, 23))
    val minutesRange: NonNullLiveData<IntRange> = NonNullLiveData(IntRange(0, 59))
    val selectedHours: NonNullLiveData<Int> =
        NonNullLiveData(prefManager.prefs.getInt("LAST_SELECTED_REMINDER_HOURS"))
    val selectedMinutes: NonNullLiveData<Int> =
        NonNullLiveData(prefManager.prefs.getInt("LAST_SELECTED_REMINDER_MINUTES"))
    val hoursTrigger: SingleLiveEvent<Unit> = SingleLiveEvent()
    val timePickerValues: SingleLiveEvent<Pair<Int, Int>> = SingleLiveEvent()

    // Limits the hour and minute pickers to the time left until departure
    private val departureDateDelegate = object : ObservableProperty<Long>(-1L) {
        // Runs after every assignment, but not for the initial -1. Example: a departure 5 h 30 min
        // away gives 5 whole hours, which goes to boundedRange with 23. If the stored hour
        // selection is also 5, the minute range uses the 30 minutes left. Otherwise it becomes
        // boundedRange(59, 59).
        override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
            val departureDateInMillis = newValue
            val hoursRange =
                this@ReminderViewModel.calculateTimePickerValues.boundedRange(
                    TimeUnit.MILLISECONDS.toHours(
                        departureDateInMillis - System.currentTimeMillis() - 0
                    ).toInt(), 23
                )
            this@ReminderViewModel.hoursRange.setValue(hoursRange)

            val selectedHours = this@ReminderViewModel.selectedHours.requireValue()
            val timeDifference = departureDateInMillis.minus(System.currentTimeMillis()) - 0
            val timeDiffInHours = TimeUnit.MILLISECONDS.toHours(timeDifference)
            // The currently picked hour decides which of the two minute ranges applies.
            val hoursEquals = (timeDiffInHours.toInt() - selectedHours) == 0
            if (hoursEquals) {
                // Subtracting the whole hours leaves only the minutes past the last full hour.
                val timeDiffInHoursByMillis = TimeUnit.HOURS.toMillis(timeDiffInHours)
                val minutesRange =
                    this@ReminderViewModel.calculateTimePickerValues.boundedRange(
                        TimeUnit.MILLISECONDS.toMinutes(
                            departureDateInMillis - System.currentTimeMillis() - timeDiffInHoursByMillis
                        ).toInt(), 59
                    )
                this@ReminderViewModel.minutesRange.setValue(minutesRange)
            } else {
                val minutesRange =
                    this@ReminderViewModel.calculateTimePickerValues.boundedRange(59, 59)

                this@ReminderViewModel.minutesRange.setValue(minutesRange)
            }
        }
    }
    /**
     * Each assignment triggers afterChange in the delegate above.
     */
    var departureDateInMillis: Long by departureDateDelegate
    var order: Order? = null

    init {
        prefManager.prefs.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCleared() {
        prefManager.unregisterPreferenceListener(this)
    }

    /**
     * Handles only the two reminder keys and re-reads the new value from preferences. The ranges
     * are not recomputed here; that happens only when departureDateInMillis is assigned again.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == "LAST_SELECTED_REMINDER_HOURS") {
            selectedHours.setValue(prefManager.prefs.getInt("LAST_SELECTED_REMINDER_HOURS"))
        }
        if (key == "LAST_SELECTED_REMINDER_MINUTES") {
            selectedMinutes.setValue(prefManager.prefs.getInt("LAST_SELECTED_REMINDER_MINUTES"))
        }
    }
}
