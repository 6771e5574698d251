/*
 * Handles the basket dialog's two answers: confirming dismisses the activity's last snackbar and
 * reloads the orders, while cancelling shows the basket-expired message on that snackbar.
 */
package app.basket

import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import by.rw.client.R
import uiutils.Logger

class BasketActionListener(
    private val activity: BasketActivity
) : ActionDialog.ActionListener {

    override fun onConfirm() {
        BasketActivity.lastSnackbar?.get()?.dismiss()

        // The completion lambda passed to loadOrders is empty.
        activity.viewModel.loadOrders {
        }
    }

    override fun onCancel() {
        Logger.showSnackbar(
            BasketActivity.lastSnackbar?.get(),
            activity.getString(R.string.snackbar_basket_expired)
        )
    }
}
