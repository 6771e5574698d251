/*
 * Shows a message dialog that cannot be cancelled, reusing the copy-action layout. It hides the
 * info text and the yes button, puts the string passed under the MESSAGE argument into the title,
 * and relabels the no button as OK so that it only dismisses.
 */
package by.syvetia.railwayclient.presentation.transfer.routes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.DialogActionCopyBinding
import views.setVisible

class NoRoutesWithTransferDialog : DialogFragment(R.layout.dialog_action_copy) {

    private val binding: DialogActionCopyBinding by viewBinding(DialogActionCopyBinding::bind)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Back presses and taps outside do not close the dialog, so the user can only leave
        // through the OK button.
        isCancelable = false
        val layout = binding.root
        val errorText = binding.textInfo
        errorText.setVisible(false)
        binding.buttonYes.setVisible(false)
        binding.textTitle.setText(FragmentUtils.requireFragmentArguments(this).getString(MESSAGE))
        binding.buttonNo.setText(R.string.dialog_event_ok)
        binding.buttonNo.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val MESSAGE = "MESSAGE"
    }
}
