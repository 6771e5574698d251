/*
 * Records a chosen direction index on the timetable model and gives the filter the PelneTroType at
 * that index as pending.
 */
package app.pelnetro

import app.filtration.FiltrationViewModel

class DirectionIndexSelectedAction(
    private val timetableViewModel: PelneTroViewModel,
    private val filtrationViewModel: FiltrationViewModel
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        timetableViewModel.selectedDirectionIndex = index
        filtrationViewModel.pendingDirection = timetableViewModel.directions[index]
    }
}
