/*
 * Dialog listener for refunds. On confirm it calls the fragment view model's requestRefund. A
 * ReturnInfo passes null as the ticket ID, and a TicketRefund passes its ticketId. Any other
 * RefundInfo type, and cancel, do nothing.
 */
package orders.cards

import app.refund.RefundInfo
import app.refund.ReturnInfo
import app.refund.TicketRefund
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.utils.dialogs.ActionDialog

internal class OrderActionDialogListener(
    val action: RefundInfo,
    val ordersFragment: AbstractOrdersFragment,
) : ActionDialog.ActionListener {

    override fun onConfirm() {
        when (action) {
            is ReturnInfo -> {
                ordersFragment.viewModel.requestRefund(action.getOrderId(), null)
            }
            is TicketRefund -> {
                ordersFragment.viewModel.requestRefund(action.getOrderId(), action.ticketId)
            }
        }
    }

    override fun onCancel() {
    }

}
