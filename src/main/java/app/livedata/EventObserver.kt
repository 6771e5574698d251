package app.livedata

import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.rw.client.R

/**
 * Gives the trip reminder's hour [picker] a new range (kind 10): the old labels are dropped
 * before the bounds change, then one "N h" label per value is set (0..23 gets 24 labels).
 */
class EventObserver(private val fragment: Fragment, private val picker: NumberPicker, val kind: Int) :
    Observer<IntRange> {

    override fun onChanged(value: IntRange) {
        picker.displayedValues = null
        picker.minValue = value.first
        picker.maxValue = value.last
        picker.displayedValues = value
            .map { hours -> fragment.getString(R.string.displayed_hour, hours) }
            .toTypedArray()
    }
}
