/*
 * Opens the route screen for one timetable item. It first records the route-opened analytics
 * event, then has the view model's navigator replace the main container with a TrainRouteFragment
 * built from the item.
 */
package app.timetable3

import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.rw.client.R

class TrainRouteOpener (
    private val timetableViewModel: TimetableViewModel2,
    private val timetableItem: TimetableItem
) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager){
        timetableViewModel.analyticsManager.trackEvent(AnalyticsEvent.OPENED_ROUTE_FROM_TIMETABLE)
        timetableViewModel.timetableRouter.replaceFragmentWithTag(
            fragmentManager,
            R.id.main_fragment_container,
            TrainRouteFragment.newInstance(timetableItem, timetableViewModel.directionBackedDate.date),
            "TRAIN_ROUTE_FRAGMENT_TAG"
        )
    }
}
