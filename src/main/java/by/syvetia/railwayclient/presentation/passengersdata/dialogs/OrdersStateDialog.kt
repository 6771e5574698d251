/*
 * Binds the base orders-state dialog to the passengers-data screen by using, as its listener, the
 * activityCallback of the PassengersDataViewModel scoped to the host activity.
 */
package by.syvetia.railwayclient.presentation.passengersdata.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.BaseOrdersStateDialog
import orders.OrdersStateListener
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory

class OrdersStateDialog : BaseOrdersStateDialog() {

    /**
     * ViewModelProviders.of returns the activity's existing instance if there is one, so the
     * factory is used only on first access.
     */
    override fun createPresenter(activity: FragmentActivity): OrdersStateListener =
        ViewModelProviders.of(activity, PassengersDataViewModelFactory())
            .get(PassengersDataViewModel::class.java).activityCallback

}
