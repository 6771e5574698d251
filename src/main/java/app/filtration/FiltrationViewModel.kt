/*
 * Keeps the train-type filter state for the filtration screen and publishes changes through
 * LiveData that views observe. A toggle writes into the shared TrainTypeFilter, and applyFilters
 * or resetFilters then post a FiltrationChange and recompute whether any type is enabled. The time
 * range, the unnumbered-train dialog and the clear dialog each report through their own LiveData
 * or SingleLiveEvent. The router, the analytics tracker and the settings are reached only from the
 * two callback objects.
 */
package app.filtration

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listeners.ResultCallback
import app.livedata.SingleLiveEvent
import app.navigation2.UnnumberedOrderRulesUriAccessor
import app.search.TimetableFilter
import app.pelnetro.PelneTroType
import app.timetable.unnumbered.UnnumberedDialogListener
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import preferences.AppSettings

class FiltrationViewModel(val filtrationRouter: FiltrationRouter,
                          internal val filter: TrainTypeFilter,
                          val preferenceManager: AppSettings,
                          val analyticsManager: AnalyticsTracker,
                          val filterTrainTypesUseCase: TimetableFilter) : ViewModel() {

    /**
     * Both lateinit properties must be assigned before they are read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var selectedDate: DirectionBackedDate
    internal lateinit var pendingDirection: PelneTroType

    val hasActiveFilters = MutableLiveData<Boolean>()
    val filterChangedEvents = MutableLiveData<FiltrationChange>()
    val timeRangeLiveData = MutableLiveData<Pair<Int, Int>>()

    val resetEvents = SingleLiveEvent<FiltrationChange>()
    val visibilityEvents = SingleLiveEvent<VisibilityByDirectionBackedDate>()
    /**
     * This is a plain MutableLiveData, so an observer that subscribes later still receives the
     * last selection.
     */
    val unnumberedNotification = MutableLiveData<DirectionDateSelection>()
    val resetFilterEvents = SingleLiveEvent<Void>()

    fun updateHasActiveFilters() {
        // Evaluates to true as soon as at least one type is enabled, so three types with one
        // enabled give true; an empty allTypes gives false.
        hasActiveFilters.value =
            filter.allTypes
                .map { filter.isTypeEnabled(it) }
                .contains(true)
    }

    fun notifyFilterChanged() {
        filterChangedEvents.value = FiltrationChange()
    }

    /** Turns off all filters */
    internal fun resetFilters() {
        // Writes false for every known type instead of removing entries, so each type keeps an
        // explicit disabled flag.
        filter.allTypes.forEach {
            filter.enabledTypes[it] = false
        }
        // Observers get the change event first, and the active-filter flag is refreshed after it.
        notifyFilterChanged()
        updateHasActiveFilters()
    }

    internal fun onTimeRangeChanged(newTimeRange: Pair<Int, Int>) {
        this.timeRangeLiveData.value = newTimeRange
        // Only a range that starts at 0, such as (0, 10), also emits a reset event; (5, 10) just
        // updates timeRangeLiveData.
        if (newTimeRange.first == 0) {
            resetEvents.value = FiltrationChange()
        }
    }

    val unnumberedDateCallback = object : UnnumberedDialogListener<DirectionBackedDate> {
        override fun onItemAction(date: DirectionBackedDate, direction: Boolean) {
            // The direction flag is stored under the read-notification key before the selection is
            // published.
            preferenceManager.prefs.putBoolean("UNNUMBERED_NOTIFICATION_READ", direction)
            unnumberedNotification.value = DirectionDateSelection(date)
        }

        override fun onDetailsClicked(activity: FragmentActivity?) {
            // The event is tracked before navigation, and a null activity is passed on to the
            // router unchanged.
            analyticsManager.trackEvent(AnalyticsEvent.OPENED_DETAILS_FROM_UNNUMBERED_DIALOG)
            filtrationRouter.openUriFromProperty(activity, UnnumberedOrderRulesUriAccessor)
        }
    }

    val clearCallback = object : ResultCallback<Unit> {
        // The login dialog's Continue emits a reset event, which carries no payload and asks for the login screen; Cancel is ignored.
        override fun onFailure(data: Unit) {}

        override fun onSuccess(data: Unit) {
            // Setting null on the Void event is the signal itself, since there is no payload to
            // send.
            resetFilterEvents.value = null
        }
    }

    /** Applies the chosen filters: the timetable filters its trains again. */
    fun applyFilters() {
        // Does the same as resetFilters without clearing any type, so the current toggles take
        // effect.
        notifyFilterChanged()
        updateHasActiveFilters()
    }
}
