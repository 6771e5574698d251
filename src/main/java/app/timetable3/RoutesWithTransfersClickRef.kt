/*
 * Adapts a fragment-manager callback to the view model's routes-with-transfers navigation, passing
 * the manager through unchanged.
 */
package app.timetable3

import androidx.fragment.app.FragmentManager

class RoutesWithTransfersClickRef(
    private val timetableViewModel: TimetableViewModel2
) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager){
        timetableViewModel.onRoutesWithTransfersClick(fragmentManager)
    }
}
