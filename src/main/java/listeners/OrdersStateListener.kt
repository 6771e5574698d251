package listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.rw.client.R
import by.rw.client.databinding.DialogInfoCopyBinding
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState

/**
 * Fills an order-state dialog's [view] (dialog_info_copy) from its arguments: the ORDERS_STATE says
 * how many of the orders were placed (the title) and why the others were not (the message).
 */
class OrdersStateListener(
    private val dialog: DialogFragment,
    private val view: View
) : (Bundle) -> Unit {

    override fun invoke(arguments: Bundle) {
        val state = arguments.getParcelable<OrdersState>("ORDERS_STATE") ?: return
        val binding = DialogInfoCopyBinding.bind(view)
        binding.textTitle.text = dialog.getString(R.string.orders_state_title, state.okCount, state.stateCount)
        binding.textMessage.text = state.messages
    }
}
