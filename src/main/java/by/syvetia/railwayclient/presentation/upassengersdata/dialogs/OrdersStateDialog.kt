/*
 * Gives BaseOrdersStateDialog the finishCallback of the PassengersViewModel in the activity's
 * view-model store. Any lookup of that class through the same store returns this same instance.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.passengers2.PassengersViewModel
import app.passengers2.PassengersViewModelFactory
import listeners.OrdersStateCallback

class OrdersStateDialog : BaseOrdersStateDialog() {

    override fun createPresenter(activity: FragmentActivity): OrdersStateCallback =
        ViewModelProvider(activity.viewModelStore, PassengersViewModelFactory())
            .get(PassengersViewModel::class.java)
            .finishCallback
}
