package viewmodels

import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.utils.dialogs.InfoDialog

/**
 * Holds what an [InfoDialog] shows, so a dialog recreated after a configuration change shows the
 * same texts and still reports to the same listener. [needsInit] stays true until the dialog
 * has copied its fields in once.
 */
class InfoDialogViewModel : ViewModel() {

    var needsInit = true

    var titleOverrideEnabled = false
    var titleOverride: String? = null
    var title: String = ""
    var info: String? = null
    var actionText: String? = null
    var closeButtonVisible = true
    var listener: InfoDialog.OnConfirmListener = InfoDialog.EmptyListener()
}
