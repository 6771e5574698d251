/*
 * Sets up a confirmation dialog with two buttons over BaseActionDialog: cancel_label on the no
 * button and dialog_event_ok on the yes button. It takes no arguments and uses the
 * placeOrderCallback of the activity-scoped PassengersViewModel as its result callback.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.passengers2.PassengersViewModel
import app.passengers2.PassengersViewModelFactory
import app.listeners.ResultCallback
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R

class OutOfOrdersDialog : BaseActionDialog<Unit>() {

    override fun getTitleRes() = R.string.out_of_orders_dialog_message
    override fun getMessageRes() = R.string.out_of_orders_dialog_title
    override fun getNoButtonTextRes() = R.string.cancel_label
    override fun getYesButtonTextRes() = R.string.dialog_event_ok
    /**
     * No arguments are read, so the result type stays Unit.
     */
    override fun parseArguments(arguments: Bundle?) = Unit

    /**
     * Fetched from the activity's store, so it is the same view model that PrivilegeFragment gets
     * through activityViewModels.
     */
    override fun createPresenter(activity: FragmentActivity): ResultCallback<Unit> =
        ViewModelProvider(activity.viewModelStore, PassengersViewModelFactory())
            .get(PassengersViewModel::class.java)
            .placeOrderCallback
}
