/*
 * When every order succeeded it finishes ordering; otherwise it shows a dialog with the orders
 * state.
 */
package app.passengers2

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.railway.model.Outcome
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.OrdersStateDialog

internal class ShowOrdersStateAction(
    private val viewModel: PassengersViewModel,
    private val ordersState: Outcome<OrdersState>,
    private val showAsError: Boolean,
) : (FragmentManager, FragmentActivity) -> Unit {

    override fun invoke(fragmentManager: FragmentManager, activity: FragmentActivity) {
        // Precondition: the outcome must be a success, or the cast throws ClassCastException.
        val state = (ordersState as Outcome.Success).data
        val asError = showAsError
        // Example: okCount 3 of stateCount 3 finishes with the showAsError flag; 2 of 3 shows the
        // dialog; 0 of 0 also finishes.
        if (state.okCount == state.stateCount) {
            viewModel.finishOrdering(activity, asError)
        } else {
            val dialog = OrdersStateDialog()
            val bundle = Bundle()
            bundle.putParcelable("ORDERS_STATE", state)
            dialog.setArguments(bundle)
            dialog.show(fragmentManager, "INFO_DIALOG_TAG")
        }
    }
}
