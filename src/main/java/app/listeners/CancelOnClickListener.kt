/*
 * Cancels the dialog on any button click and ignores a null dialog.
 */
package app.listeners

import android.content.DialogInterface

class CancelOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.let {
            it.cancel()
        }
    }
}
