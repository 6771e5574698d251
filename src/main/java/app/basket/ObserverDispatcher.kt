package app.basket

import androidx.lifecycle.Observer
import by.rw.client.databinding.FragmentFiltrationBinding
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.utils.dialogs.InfoDialog

/**
 * Observer of the order and filtration screens; [kind] selects the handler and [target] is its receiver.
 * 2 = a filter reset: the filter lists are bound again, so they show the cleared state.
 */
class ObserverDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                // The station board's loading state drives its page's pull-to-refresh spinner.
                val fragment = target as by.syvetia.railwayclient.presentation.board.BoardTabFragment
                fragment.binding.swipeRefreshBoardTab.isRefreshing = value as Boolean? ?: false
            }
            2 -> {
                val binding = target as FragmentFiltrationBinding
                listOf(binding.rvMainFilters, binding.rvTrainTypes, binding.rvCarTypes, binding.rvDepartureTime, binding.rvArrivalTime)
                    .forEach { it.adapter?.notifyDataSetChanged() }
            }
            6 -> {
                // An error message of the orders view model, shown in an error dialog.
                val fragment = target as AbstractOrdersFragment
                val message = value as String? ?: return
                InfoDialog().apply {
                    info = message
                }.showInfo(fragment.childFragmentManager)
            }
            else -> throw IllegalArgumentException("ObserverDispatcher kind $kind is not handled")
        }
    }
}
