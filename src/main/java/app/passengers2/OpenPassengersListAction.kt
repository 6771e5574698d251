/*
 * Opens the passenger picker screen for one row of the passenger list, passing the placement
 * method the action is invoked with.
 */
package app.passengers2

import androidx.fragment.app.FragmentActivity
import app.passengers.ui.PassengerDataType
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.rw.client.R

class OpenPassengersListAction(
    private val viewModel: PassengersViewModel,
    private val activity: FragmentActivity,
    private val passengerIndex: Int
) : (OrderPlacementMethod) -> Unit {
    override fun invoke(passengersClassification: OrderPlacementMethod) {
        // The router places the list fragment in the main container under a fixed tag, using the
        // row index this action was built with.
        viewModel.passengersRouter.showFragment(
            activity.supportFragmentManager,
            R.id.main_fragment_container,
            PassengersListFragment.newInstance(
                PassengerDataType.UNNUMBERED_PASSENGERS_DATA,
                passengersClassification.classification,
                passengerIndex,
                false,
                true
            ),
            "PASSENGERS_LIST_FRAGMENT_TAG"
        )
    }
}
