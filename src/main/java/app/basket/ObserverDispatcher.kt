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
            11 -> {
                // The station board's filter button is marked while filters are active.
                val fragment = target as by.syvetia.railwayclient.presentation.pelnetro.PelneTroContainerFragment
                fragment.view?.findViewById<android.view.View>(by.rw.client.R.id.fab_pelne_tro_filtration)?.isSelected = value == true
            }
            19 -> {
                // The unnumbered ticket counts by passenger type, shown as the count screen's rows.
                val adapter = target as app.passengers3.PassengersAdapter
                @Suppress("UNCHECKED_CAST")
                val counts = value as Map<app.passengers3.PassengerType, app.passengers3.UNumberOfPassengers>? ?: return
                adapter.passengerTypes = counts.toList()
                adapter.notifyDataSetChanged()
            }
            else -> throw IllegalArgumentException("ObserverDispatcher kind $kind is not handled")
        }
    }
}
