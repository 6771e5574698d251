/*
 * As a dialog's show listener, it moves the bottom sheet straight to the expanded state. The
 * dialog must be a BottomSheetDialog that contains the design_bottom_sheet view; otherwise the
 * cast or the !! throws.
 */
package seatselection

import android.content.DialogInterface
import android.widget.FrameLayout
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {

    override
    fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
