/*
 * Shows a non-cancellable seat error dialog from a SeatError stored in the fragment arguments
 * under SEAT_ERROR, reusing a copy-action layout whose yes button is hidden and whose no button
 * becomes an OK that dismisses.
 */
package by.syvetia.railwayclient.presentation.seatselection.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.databinding.DialogActionCopyBinding
import by.rw.client.R
import callbacks.SeatsLayout
import com.google.gson.internal.FragmentUtils
import views.ViewUtils

class SeatErrorDialog : DialogFragment(R.layout.dialog_action_copy)
{
	private val binding: DialogActionCopyBinding by viewBinding(
		{ fragment: Fragment -> DialogActionCopyBinding.bind(fragment.requireView()) },
		SeatsLayout.INSTANCE
	)

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
	{
		return AppCompatDialog(requireContext(), 0)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		// The !! throws when no SeatError is stored under this key, so callers must put one there
		// before showing the dialog.
		val error = FragmentUtils.requireFragmentArguments(this).getParcelable<SeatError>(KEY_ERROR_OBJECT)!!
		isCancelable = false

		with(binding) {
			ViewUtils.setVisible(buttonYes, false)
			buttonNo.setText(R.string.dialog_event_ok)
			buttonNo.setOnClickListener {
				dismiss()
			}
		}

		with(binding) {
			textTitle.setText(error.headerId)

			val message = error.messageId
			if (message != null)
			{
				textInfo.setText(message)
			}
			// Without a message id the info text is hidden instead of left blank.
			ViewUtils.setVisible(textInfo, message != null)
		}
	}

	companion object
	{
		private const val KEY_ERROR_OBJECT = "SEAT_ERROR"
	}
}
