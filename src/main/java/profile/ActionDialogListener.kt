/*
 * Passes the dialog's choice to the profile view model: confirming submits the pending edit, and
 * cancelling does nothing.
 */
package profile

import by.syvetia.railwayclient.utils.dialogs.ActionDialog

// Класс, отвечающий за диалоговое окно
class ActionDialogListener(private val viewModel: ProfileViewModel) : ActionDialog.ActionListener {
    override fun onCancel() = Unit

    override fun onConfirm() {
        viewModel.submitEdit()
    }
}
