/*
 * Confirming deletes the given basket order through the view model, then dismisses the activity's
 * last snackbar; cancelling does nothing.
 */
package app.basket

import order.basket.BasketOrder
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog

class RemoveOrderListener(
    private val activity: BasketActivity,
    private val order: BasketOrder
) : ActionDialog.ActionListener {

    override fun onConfirm() {

        activity.viewModel.deleteOrder(order)

        BasketActivity.lastSnackbar?.get()?.dismiss()
    }

    override fun onCancel() {
    }
}
