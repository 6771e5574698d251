/*
 * Displays a progress dialog whose text is the message field, or blank when it is null. Whether it
 * can be cancelled is read from its arguments when the view is created.
 */
package by.syvetia.railwayclient.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.rw.client.databinding.DialogProgressBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

class ProgressDialog : DialogFragment(R.layout.dialog_progress) {

    private val binding by viewBinding(ProgressDialogBinder())
    var message: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            this.tvProgressText.text = message ?: ""
            val arguments = arguments
            // The dialog is cancelable when no arguments were supplied; otherwise the boolean
            // stored under ARG_TAG decides, and a missing key gives false.
            isCancelable = arguments == null || arguments.getBoolean(ARG_TAG)
        }
    }

    companion object {
        private const val ARG_TAG = "ArgumentsTag"
    }

    private class ProgressDialogBinder : (Fragment) -> DialogProgressBinding {
        override fun invoke(fragment: Fragment) = DialogProgressBinding.bind(fragment.requireView())
    }
}
