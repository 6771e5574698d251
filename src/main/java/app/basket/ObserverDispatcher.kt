package app.basket

import androidx.lifecycle.Observer
import by.rw.client.databinding.FragmentFiltrationBinding

/**
 * Observers of the filtration screen, by [kind]:
 * 2 = a filter reset: the filter lists are bound again, so they show the cleared state.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val binding = target as FragmentFiltrationBinding
                listOf(binding.rvMainFilters, binding.rvTrainTypes, binding.rvCarTypes, binding.rvDepartureTime, binding.rvArrivalTime)
                    .forEach { it.adapter?.notifyDataSetChanged() }
            }
            else -> throw IllegalArgumentException("ObserverDispatcher kind $kind is not handled")
        }
    }
}
