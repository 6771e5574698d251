package app.timetable.sort

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2

internal class SortingViewModel(
    private val analyticsManager: AnalyticsTracker
) : ViewModel() {

    /**
     * This is the initial policy passed into sortingPolicyLiveData.
     */
    private val sortingPolicy = SortingPolicy.FROM_TIME

    val sortingPolicyLiveData = z_2<SortingPolicy>().apply { l(sortingPolicy) }
}
