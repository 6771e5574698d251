package app.trainsearch

import android.app.Activity
import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsTracker
import datetime.DateAndTimeManager
import app.navigation2.FragmentNavigator

/**
 * Navigation helper for the train search screen.
 */
class SearchNavigator(
    val dateAndTimeManager: DateAndTimeManager,
    val analyticsManager: AnalyticsTracker,
    val activity: Activity,
    val fragmentManager: FragmentManager
) : FragmentNavigator() {
    /** Goes back in the activity, as the Back key does. */
    fun navigateBack() = navigateBack(activity)
}
