/*
 * Holds the chosen timetable sort policy as LiveData, starting at FROM_TIME; because setValue runs
 * at construction, the ViewModel must be created on the main thread.
 */
package app.timetable.sort

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class SortingViewModel(
    val analyticsManager: AnalyticsTracker
) : ViewModel() {

    val sortingPolicy = SortingPolicy.FROM_TIME

    val sortingPolicyLiveData = MutableLiveData<SortingPolicy>().apply { setValue(sortingPolicy) }
}
