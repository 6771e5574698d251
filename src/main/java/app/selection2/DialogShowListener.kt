/*
 * Opens a bottom sheet dialog fully expanded when it is shown, by finding its design_bottom_sheet
 * container and setting its behaviour state. Any dialog that is not a BottomSheetDialog fails the
 * cast.
 */
package app.selection2

import android.content.DialogInterface
import android.widget.FrameLayout
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal object DialogShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        BottomSheetBehavior.from(
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        ).setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
