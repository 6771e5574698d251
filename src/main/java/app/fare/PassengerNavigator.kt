/*
 * Opens the screens reached from the passengers-data flow: the add/edit passenger activity for a
 * result, the basket, and the passenger list fragment. addFragment from FragmentNavigator places
 * that fragment in the main container under a tag.
 */
package app.fare

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.navigation2.FragmentNavigator
import app.passengers.ui.PassengerDataType as PassengersMode
import app.tabs.TabType
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.rw.client.R

class PassengerNavigator : FragmentNavigator() {
    /**
     * Adding passes mode 4 and no passenger; the rest goes through the general add/edit start.
     */
    fun startAddPassengerForResult(
        activity: Activity,
        busy: Boolean,
        uid: Int
    ) {
        startAddEditPassengerForResult(activity, 4, busy, null, uid)
    }

    fun startAddEditPassengerForResult(
        activity: Activity,
        mode: Int,
        busy: Boolean?,
        passenger: PassengerItem?,
        uid: Int
    ) {
        // The activity's mode comes from addEditModeOf, which combines mode with busy; busy is
        // also passed through on its own.
        val intent = AddEditPassengerActivity.createIntent(
            activity,
            addEditModeOf(mode, busy),
            busy,
            passenger,
            uid,
            true,
            false
        )
        // Request code 1: the result returns to this activity's onActivityResult with that code.
        activity.startActivityForResult(intent, 1)
    }

    fun openBasketScreen(activity: Activity, fromSearch: Boolean) {
        // Unless the flow came from search, the tabs screen is started on its search tab before
        // the basket, so the basket opens above it; finish then closes this screen.
        if (!fromSearch) {
            TabsActivity.start(activity, TabType.SEARCH)
        }
        BasketActivity.start(
            activity,
            true
        )
        activity.finish()
    }

    fun openPassengersList(
        fragmentManager: FragmentManager,
        passengerPosition: Int,
        selectedPassengerRequest: Boolean,
        selectExistingPassengerRequest: Boolean
    ) {
        addFragment(
           fragmentManager,            R.id.main_fragment_container,
           PassengersListFragment.newInstance(
                PassengersMode.PASSENGERS_DATA,
                2,
                passengerPosition,
                selectedPassengerRequest,
                selectExistingPassengerRequest
            ),
            "PASSENGERS_LIST_FRAGMENT_TAG"
        )
    }

    /**
     * After the language was chosen in the language dialog: opens the screen for adding the
     * passenger of row [passengerNumber] (0 when the dialog had none).
     */
    fun show(activity: Activity, busy: Boolean, passengerNumber: Int?) =
        startAddPassengerForResult(activity, busy, passengerNumber ?: 0)
}
