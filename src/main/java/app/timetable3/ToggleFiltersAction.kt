/*
 * Flips the view model's filter-panel flag, then observes uiStateLiveData once, passing the next
 * state to a SetResultReference through UiStateObserver.
 */
package app.timetable3

import app.livedata.observeOnce

class ToggleFiltersAction(
    private val timetableViewModel: TimetableViewModel2
) : () -> Unit {
    override fun invoke(){
        timetableViewModel.isFiltersExpanded = !timetableViewModel.isFiltersExpanded
    val setResultReference = SetResultReference(timetableViewModel)
        observeOnce(timetableViewModel.uiStateLiveData, UiStateObserver(setResultReference))
    }
}
