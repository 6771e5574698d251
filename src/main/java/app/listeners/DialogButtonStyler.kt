/*
 * When a dialog is shown, sets the positive button of an AlertDialog to the primary color and
 * clears its background; other dialog types and null are left untouched.
 */
package app.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import by.rw.client.R

class DialogButtonStyler : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        dialog?.let {
            if (it is AlertDialog) {
                val button = it.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setTextColor(androidx.core.content.ContextCompat.getColor(it.context, R.color.colorPrimary))
                button.setBackgroundResource(0)
            }
        }
    }

}
