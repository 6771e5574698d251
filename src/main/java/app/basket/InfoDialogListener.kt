/*
 * Confirming the info dialog reloads the orders and hands loadOrders a FinishActivityAction, a ()
 * -> Unit whose invocation finishes the basket activity.
 */
package app.basket

import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.utils.dialogs.InfoDialog

class InfoDialogListener(

    private val activity: BasketActivity

) : InfoDialog.OnConfirmListener {
    override fun onConfirm() {
        activity.viewModel.loadOrders(FinishActivityAction(activity))
    }

    class FinishActivityAction(
        private val activity: BasketActivity
    ) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

}
