package app.tabs

import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.navigation2.FragmentNavigator
import by.syvetia.railwayclient.presentation.board.BoardFragment
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment
import by.syvetia.railwayclient.presentation.profile.ProfileFragment
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.rw.client.R

class TabsRouter(val analytics: AnalyticsTracker) : FragmentNavigator() {

    /**
     * Each call builds a new fragment for the tab and adds it to the main container without a tag.
     */
    fun showTab(fm: FragmentManager, type: TabType) {

        // Pop the whole back stack unless the state is already saved
        if (!fm.isStateSaved) fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val fragment = when (type) {

            TabType.SEARCH -> RouteSelectionFragment()

            TabType.BOARD -> {
                // Only the board tab is tracked, once per call, before its fragment is created.
                analytics.trackEvent(AnalyticsEvent.OPENED_ONLINE_TIMETABLE)
                BoardFragment()
            }
            TabType.ORDERS -> OrdersFragment()
            TabType.PROFILE -> ProfileFragment()
            TabType.MORE -> MoreFragment()

        }

        // The tab's screen is the container's first one, off the back stack: Back on it leaves the tabs.
        replaceFragment(fm, R.id.main_fragment_container, fragment)
    }

}
