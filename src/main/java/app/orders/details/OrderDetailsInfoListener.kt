/*
 * On confirming the info dialog, switches the orders view model to the RETURNED tab and navigates
 * back with the activity that FragmentUtils.withActivity passes in.
 */
package app.orders.details

import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import com.google.gson.internal.FragmentUtils
import orders.OrderTab

class OrderDetailsInfoListener(private val fragment: OrderDetailsFragment) : InfoDialog.OnConfirmListener {
    override fun onConfirm() {
        FragmentUtils.withActivity(fragment) {
            // The tab is set before goBack, so the change is already in place when navigation
            // runs.
            fragment.viewModel.selectedTab = OrderTab.RETURNED
            fragment.viewModel.goBack(it)
        }
    }

}
