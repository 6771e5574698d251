/*
 * Acts on the outcome of an orders-state check: when all states are ok it opens the basket screen,
 * otherwise it shows OrdersStateDialog with the state as its argument.
 */
package app.fare

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.railway.model.Outcome
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.OrdersStateDialog
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState

class OrdersStateLambda(
    private val presenter: PassengersDataViewModel,
    private val ordersStateResult: Outcome<OrdersState>,
    private val fromSearch: Boolean
) : (FragmentManager, FragmentActivity) -> Unit {
    override fun invoke(
        fragmentManager: FragmentManager,
        activity: FragmentActivity
    ) {
        // Callers must pass an Outcome.Success; any other outcome makes this cast throw
        // ClassCastException.
        val ordersState = (ordersStateResult as Outcome.Success).data
        // For example okCount 3 of stateCount 3 goes to the basket, while 2 of 3 shows the dialog.
        if (ordersState.okCount == ordersState.stateCount) {
            presenter.passengersDataRouter.openBasketScreen(activity, fromSearch)
        } else {
            val ordersStateDialog = OrdersStateDialog()
            val fragmentArguments = Bundle().apply {
                putParcelable("ORDERS_STATE", ordersState)
            }
            ordersStateDialog.arguments = fragmentArguments
            ordersStateDialog.show(fragmentManager, "INFO_DIALOG_TAG")
        }
    }
}
