package reminder

import android.widget.NumberPicker
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment

/**
 * Keeps the reminder sheet's selected hours in its view model. The departure time is set again so
 * that the minutes range is recomputed for the newly selected hour.
 */
class ReminderHoursListener(private val fragment: BottomSheetTripReminderFragment) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val viewModel = fragment.viewModel
        viewModel.selectedHours.value = newVal
        viewModel.departureDateInMillis = viewModel.departureDateInMillis
    }
}
