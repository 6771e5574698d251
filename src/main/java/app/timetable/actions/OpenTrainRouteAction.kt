/*
 * Opens the route screen for one timetable item and date. When given a FragmentManager, it first
 * logs the opened-route analytics event and then asks the presenter's transferDetailsRouter to
 * show a TrainRouteFragment in the main fragment container under a fixed tag. It takes a
 * FragmentManager, which suits FragmentUtils.withFragmentManager.
 */
package app.timetable.actions

import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.rw.client.R

class OpenTrainRouteAction(
        private val presenter: TransferTimetableViewModel,
        private val item: TimetableItem,
        private val date: Date) : (FragmentManager) -> Unit {

    override fun invoke(fragmentManager: FragmentManager) {
        presenter.analyticsManager.logEvent(AnalyticsEvent.OPENED_ROUTE_FROM_TIMETABLE)
        presenter.transferDetailsRouter.openFragment(
                fragmentManager,
                R.id.main_fragment_container,
                TrainRouteFragment.newInstance(item, date),
                "TRAIN_ROUTE_FRAGMENT_TAG"
        )
    }

}
