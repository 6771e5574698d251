/*
 * Click handler for a privilege row. It passes the fragment to FragmentUtils.withActivity together
 * with a PrivilegeSelectedAction, a function of FragmentActivity bound to the clicked privilege
 * and the order type.
 */
package app.privilege.ui

import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment
import com.google.gson.internal.FragmentUtils
class PrivilegeClickAction(
    val fragment: PrivilegeFragment,
    val orderType: OrderSortType,
) : (Privilege) -> Unit {
    override fun invoke(privilege: Privilege) {
        FragmentUtils.withActivity(
            fragment,
            PrivilegeSelectedAction(fragment, privilege, orderType)
        )
    }
}
