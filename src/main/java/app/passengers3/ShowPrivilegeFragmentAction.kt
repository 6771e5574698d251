/*
 * Takes a FragmentManager and asks the view model's passengersRouter to add a PrivilegeFragment
 * into main_fragment_container under the tag PRIVILEGE_FRAGMENT_TAG. Each call creates a new
 * PrivilegeFragment from the stored tariff, date and order type.
 */
package app.passengers3

import androidx.fragment.app.FragmentManager
import app.order.sort.OrderSortType
import app.passengers2.PassengersViewModel
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment
import by.rw.client.R

class ShowPrivilegeFragmentAction(
   val presenter: PassengersViewModel,
   private val tariff: Tariff,
   private val date: Date,
   val orderType: OrderSortType,
) : (FragmentManager) -> Unit {
   override fun invoke(p1: FragmentManager) {
      presenter.passengersRouter.addFragment(
         p1,
         R.id.main_fragment_container,
         PrivilegeFragment.newInstance(tariff, date, orderType),
         "PRIVILEGE_FRAGMENT_TAG"
      )
   }
}
