package watchers

import android.widget.NumberPicker
import androidx.lifecycle.Observer
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment

/**
 * Puts observed values into the trip reminder's pickers, chosen by [kind]:
 * 15: [target] is a NumberPicker, moved to each observed value (Int);
 * 16: [target] is the BottomSheetTripReminderFragment, whose hour and minute pickers take the
 * observed (hours, minutes) pair.
 */
class TargetObserver(private val target: Any, val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            15 -> (target as NumberPicker).value = value as Int
            else -> {
                val fragment = target as BottomSheetTripReminderFragment
                val (hours, minutes) = value as Pair<Int, Int>
                fragment.binding.numberPickerHours.value = hours
                fragment.binding.numberPickerMinutes.value = minutes
            }
        }
    }
}
