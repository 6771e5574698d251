package viewmodels

import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.utils.dialogs.ActionDialog

/**
 * Holds what an [ActionDialog] shows and whom it reports to, so both outlive the recreation of
 * the dialog. A null text keeps the layout's own text (or hides the view).
 */
class ActionDialogViewModel : ViewModel() {

    var title: String? = null
    var info: String? = null
    var yesText: String? = null
    var noText: String? = null
    var listener: ActionDialog.ActionListener? = null
    var returnStopTime: String? = null
}
