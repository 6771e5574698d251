/*
 * A function object that, once invoked with an activity and an argument bundle, wires the buttons
 * of a dialog's view. The confirm button reports the item with true and dismisses the dialog, the
 * details button forwards the activity, and the close button only dismisses.
 */
package app.timetable.unnumbered

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.UnnumberedDialogBinding
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.presentation.timetable.dialogs.BaseUnnumberedInfoDialog

class DialogButtonsHandler(
  private val dialog: BaseUnnumberedInfoDialog<Any>,
  private val view: View,
) : (FragmentActivity, Bundle) -> Unit {

  override fun invoke(activity: FragmentActivity, args: Bundle) {
    // The item and the listener are looked up once per invoke, and the click lambdas below capture
    // them.
    val timetableItem = dialog.getArgument(UOrderArguments(args))
    val listener = dialog.getViewModelSource(activity)
    val binding = UnnumberedDialogBinding.bind(view)
    binding.allClearText.setOnClickListener {
      listener.onItemAction(timetableItem, true)
      dialog.dismiss()
    }
    binding.detailsText.setOnClickListener { listener.onDetailsClicked(activity) }
    binding.closeIcon.setOnClickListener { dialog.dismiss() }
  }
}
