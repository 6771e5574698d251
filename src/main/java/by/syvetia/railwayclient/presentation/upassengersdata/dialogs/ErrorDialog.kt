/*
 * Shows an error header and message in the dialog_info_copy layout, at full width, with one OK
 * button. newInstance puts the header resource and message into the arguments bundle and sets
 * dismissAction, which defaults to NoOpAction. onViewCreated passes the arguments to
 * ErrorDialogListener and gives the button a DialogActionClickListener.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import by.rw.client.databinding.DialogInfoCopyBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import app.carlist.DialogActionClickListener
import listeners.ErrorDialogListener

class ErrorDialog : DialogFragment(R.layout.dialog_info_copy) {

    companion object {

        fun newInstance(
            @StringRes headerId: Int,
            message: String,
            action: () -> Unit = NoOpAction
        ) = ErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("HEADER_ID", headerId)
                putString("MESSAGE", message)
            }

            dismissAction = action
        }
    }

    /**
     * Set only by newInstance; reading it before it has been set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dismissAction: () -> Unit
    private val binding by viewBinding(DialogInfoCopyBinding::bind)

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then; the width fills the screen and
        // the height follows the content.
        requireDialog().window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withArguments(this, ErrorDialogListener(this))
        binding.buttonOk.setOnClickListener(
            DialogActionClickListener(this, 13)
        )
    }
}
