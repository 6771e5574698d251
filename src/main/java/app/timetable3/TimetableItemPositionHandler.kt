/*
 * Receives a timetable item with its list position and wraps both in a new
 * OpenTimetableItemAction. FragmentUtils.withFragmentManagerAndActivity then runs that action with
 * a fragment manager and activity taken from the timetable fragment. The direction and date stay
 * fixed for the handler, while the item and position change with each call.
 */
package app.timetable3

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import com.google.gson.internal.FragmentUtils
class TimetableItemPositionHandler(
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2,
    private val directionBackedDate: DirectionBackedDate
): (TimetableItem, Int) -> Unit {

    override fun invoke(timetableItem: TimetableItem, position: Int){
        FragmentUtils.withFragmentManagerAndActivity(
            timetableFragment,
            OpenTimetableItemAction(timetableViewModel, directionBackedDate, timetableItem, position)
        )
    }
}
