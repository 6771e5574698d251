package app.livedata

import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment

/**
 * An observer shared by several screens; [kind] picks the case, and [first] and [second] must be
 * the types that case casts.
 * 3: the repeated order is done: the order details ([first]) are left.
 * 10: the trip reminder's hour picker ([second]) of the sheet ([first]) gets a new range: the old
 * labels are dropped before the bounds change, then one "N h" label per value is set (0..23 gets
 * 24 labels).
 */
class EventObserver(private val first: Any, private val second: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = first as OrderDetailsFragment
                fragment.activity?.let { fragment.viewModel.goBack(it) }
            }
            10 -> {
                val fragment = first as Fragment
                val picker = second as NumberPicker
                val range = value as IntRange
                picker.displayedValues = null
                picker.minValue = range.first
                picker.maxValue = range.last
                picker.displayedValues = range
                    .map { hours -> fragment.getString(R.string.displayed_hour, hours) }
                    .toTypedArray()
            }
            else -> throw IllegalArgumentException("No case for kind $kind")
        }
    }
}
