package app.observers

import by.syvetia.railwayclient.utils.dialogs.InfoDialog

/**
 * Confirming the "no places" error of a repeated order: the booking screen of the same trip opens
 * again, so that other seats can be chosen.
 */
class RepeatOrderDialogListener(private val viewModel: RepeatOrderViewModel) : InfoDialog.OnConfirmListener {

    override fun onConfirm() = viewModel.selectNewSeats()
}
