package dialogs

import by.syvetia.railwayclient.utils.InformationDialog

/** The yes button of an information dialog: runs [onConfirm]. */
class ConfirmClickListener(private val onConfirm: () -> Unit) : InformationDialog.OnYesClickListener {
    override fun onYesClick() {
        onConfirm()
    }
}
