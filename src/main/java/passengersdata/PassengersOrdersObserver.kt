package passengersdata

import androidx.lifecycle.Observer
import app.passengers2.ShowOrderErrorAction
import app.passengers2.ShowOrdersStateAction
import app.railway.model.Outcome
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment

/**
 * Shows the result of placing the orders: the orders' state (or the basket when all were placed),
 * or the server's error. [canSelectMoreTickets] decides whether finishing opens the search tab.
 */
internal class PassengersOrdersObserver(
    private val fragment: UPassengersDataFragment,
    private val passengersViewModel: UPassengersDataViewModel,
    private val canSelectMoreTickets: Boolean,
) : Observer<Outcome<OrdersState>> {
    override fun onChanged(value: Outcome<OrdersState>) {
        val activity = fragment.activity ?: return
        val manager = activity.supportFragmentManager
        when (value) {
            is Outcome.Success -> ShowOrdersStateAction(passengersViewModel, value, canSelectMoreTickets)(manager, activity)
            is Outcome.Failure -> {
                val text = value.warningErrorMessage.getText()
                val message = if (text.isEmpty() && value is Outcome.Error && value.messageRes != 0) {
                    fragment.getString(value.messageRes)
                } else {
                    text
                }
                ShowOrderErrorAction(passengersViewModel, fragment, message)(manager)
            }
            else -> Unit
        }
    }
}
