/*
 * Confirming the ERIP dialog starts payment of the basket named by paymentData.basketId through
 * the view model, using the ERIP payment system; cancelling does nothing.
 */
package app.basket

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import payment.PaymentData

class EripPaymentListener(

    private val activity: BasketActivity,
    private val paymentData: PaymentData

) : ActionDialog.ActionListener {

    override fun onConfirm() {
        activity.viewModel.startPayment(activity, paymentData.basketId, PaymentSystem.ERIP)
    }

    override fun onCancel() {

    }
}
