package filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.events.AnalyticsEvent
import app.filtration.FiltrationViewModel
import app.filtration.TimetableMode
import app.pelnetro.PelneTroViewModel
import by.rw.client.R
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment

/**
 * The station timetable's filter button: opens the filtration screen in station timetable mode
 * in the main container, then tells the filters' listeners. [kind] tells the call sites apart.
 */
class FilterClickListener(
    private val fragment: Fragment,
    private val viewModel: PelneTroViewModel,
    private val filtrationViewModel: FiltrationViewModel,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        viewModel.analyticsManager.trackEvent(AnalyticsEvent.CLICKED_FILTER)
        val filtrationFragment = FiltrationFragment().apply {
            arguments = Bundle().apply { putSerializable("FILTRATION_MODE", TimetableMode.STATION_TIMETABLE) }
        }
        viewModel.pelneTroRouter.replaceFragmentWithTag(
            fragment.requireActivity().supportFragmentManager,
            R.id.main_fragment_container,
            filtrationFragment,
            "FILTRATION_FRAGMENT_TAG"
        )
        filtrationViewModel.notifyFilterChanged()
    }
}
