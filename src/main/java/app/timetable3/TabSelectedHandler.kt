/*
 * On a tab switch, stores the position, republishes that tab's cached result and points the
 * filtration view model at the tab's date and direction, in that order because both later steps
 * read currentTab.
 */
package app.timetable3

import app.filtration.FiltrationViewModel

internal class TabSelectedHandler(
    private val timetableViewModel: TimetableViewModel,
    private val filtrationViewModel: FiltrationViewModel,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        timetableViewModel.currentTab = position
        timetableViewModel.updateResult()
        filtrationViewModel.selectedDate = timetableViewModel.getCurrentTabDate()
    }
}
