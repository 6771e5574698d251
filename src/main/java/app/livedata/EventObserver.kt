package app.livedata

import android.widget.NumberPicker
import androidx.lifecycle.Observer
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment

/**
 * An observer that acts on [owner] and [target] by [kind]:
 * 3 - the repeated order is done: the order details ([owner]) are left;
 * 10 - a new range of values for the number picker [target] (the reminder's hours or minutes).
 */
class EventObserver(
    private val owner: Any,
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = owner as OrderDetailsFragment
                fragment.activity?.let { fragment.viewModel.goBack(it) }
            }
            10 -> {
                val picker = target as NumberPicker
                val range = value as IntRange
                // The labels go first, so the old ones never meet the new bounds.
                picker.displayedValues = null
                picker.minValue = range.first
                picker.maxValue = range.last
                picker.displayedValues = range.map { it.toString() }.toTypedArray()
            }
        }
    }
}
