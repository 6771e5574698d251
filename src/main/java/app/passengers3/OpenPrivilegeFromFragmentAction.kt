/*
 * A no-argument action that gives the fragment and a ShowPrivilegeFragmentAction to
 * FragmentUtils.withFragmentManager. The ShowPrivilegeFragmentAction is built from the same view
 * model, tariff, date and order type, and it is the part that takes a FragmentManager and opens
 * PrivilegeFragment.
 */
package app.passengers3

import app.order.sort.OrderSortType
import app.passengers2.PassengersViewModel
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment
import com.google.gson.internal.FragmentUtils
class OpenPrivilegeFromFragmentAction(
   private val fragment: UNumberOfPassengersFragment,
   private val presenter: PassengersViewModel,
   private val tariff: Tariff,
   private val date: Date,
   val orderType: OrderSortType,
) : () -> Unit {
   override fun invoke() {
      FragmentUtils.withFragmentManager(fragment, ShowPrivilegeFragmentAction(presenter, tariff, date, orderType))
   }
}
