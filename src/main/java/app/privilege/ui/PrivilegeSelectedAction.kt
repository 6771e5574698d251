/*
 * Applies a chosen privilege to the fragment's view model, sets up a one-time check of the
 * selected passengers, then navigates back using the given activity.
 */
package app.privilege.ui

import androidx.fragment.app.FragmentActivity
import app.order.sort.OrderSortType
import app.passengers2.PreferentialCheckAction
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment
import app.livedata.observeOnce

class PrivilegeSelectedAction(
    val fragment: PrivilegeFragment,
    val privilege: Privilege,
    val orderType: OrderSortType,
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = fragment.viewModel.run {
        // This is read before it is overwritten so that PreferentialCheckAction gets the previous
        // privilege; inside run, this is the view model itself.
        val oldPrivilege = selectedPrivilege.value
        selectedPrivilege.value = privilege
        selectedPassengers.observeOnce(PreferentialCheckAction(oldPrivilege, this, orderType))
        passengersRouter.navigateBack(activity)
    }
}
