/*
 * Turns a click on a timetable item into opening that train's route. Each click builds a new
 * TrainRouteOpener that captures the item, and FragmentUtils.withParentFragmentManager supplies
 * the fragment manager it navigates with.
 */
package app.timetable3

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import com.google.gson.internal.FragmentUtils
class TimetableItemClickHandler (
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2
) : (TimetableItem) -> Unit {
    override fun invoke(timetableItem: TimetableItem) {
        FragmentUtils.withParentFragmentManager(
            timetableFragment,
            TrainRouteOpener(timetableViewModel, timetableItem)
        )
    }
}
