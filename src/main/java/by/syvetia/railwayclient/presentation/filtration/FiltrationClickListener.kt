package by.syvetia.railwayclient.presentation.filtration

import android.view.View
import app.filtration.FiltrationViewModel
import by.rw.client.databinding.FragmentFiltrationBinding

/**
 * The filtration screen's "clear" click: every filter is switched off and the lists show it; the
 * timetable is filtered again when the filters are applied.
 */
class FiltrationClickListener(
    val fragment: FiltrationFragment,
    val viewModel: FiltrationViewModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.resetFilters()
        val binding = FragmentFiltrationBinding.bind(fragment.requireView())
        listOf(binding.rvMainFilters, binding.rvTrainTypes, binding.rvCarTypes, binding.rvDepartureTime, binding.rvArrivalTime)
            .forEach { it.adapter?.notifyDataSetChanged() }
    }
}
