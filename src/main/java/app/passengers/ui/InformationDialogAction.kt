/*
 * Adapts a plain lambda to InformationDialog's yes-button listener, running dismissAction on each
 * yes click.
 */
package app.passengers.ui

import by.syvetia.railwayclient.utils.InformationDialog

class InformationDialogAction(private val dismissAction: () -> Unit) : InformationDialog.OnYesClickListener {
    override fun onYesClick() {
        dismissAction()
    }

}
