/*
 * Dialog listener for one order entry: confirming calls changeERegStatus with that entry, and
 * cancelling does nothing.
 */
package app.orders.details

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import registration.RegistrationInfo

class OrderDetailsActionListener(
        private val fragment: OrderDetailsFragment,
        private val orderEntry: RegistrationInfo
) : ActionDialog.ActionListener {

    override fun onConfirm() = fragment.viewModel.changeERegStatus(orderEntry)

    override fun onCancel() = Unit

}
