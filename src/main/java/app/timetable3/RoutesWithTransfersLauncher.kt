/*
 * A no-argument callback that hands the timetable fragment and a RoutesWithTransfersClickRef to
 * FragmentUtils.withParentFragmentManager, which supplies the fragment manager used for the
 * transfers navigation.
 */
package app.timetable3

import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import com.google.gson.internal.FragmentUtils
class RoutesWithTransfersLauncher (
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2
) :  () -> Unit {
    override fun invoke(){
        FragmentUtils.withParentFragmentManager(timetableFragment, RoutesWithTransfersClickRef(timetableViewModel))
    }
}
