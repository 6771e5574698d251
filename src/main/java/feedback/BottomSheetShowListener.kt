/*
 * Expands a bottom sheet dialog fully as soon as it is shown, by finding its sheet frame and
 * setting that frame's behavior state.
 */
package feedback

import android.content.DialogInterface
import android.widget.FrameLayout

import by.rw.client.R

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast and the !! expect a BottomSheetDialog whose layout has the design_bottom_sheet
        // frame; any other dialog throws here.
        val frameLayout = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(frameLayout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The one listener, for callers that ask for an instance. */
    val instance: BottomSheetShowListener get() = this
}
