package listeners

import android.os.Bundle
import by.rw.client.databinding.DialogInfoCopyBinding
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog

/** Fills an error dialog's texts from its arguments: the header HEADER_ID and the MESSAGE. */
class ErrorDialogListener(private val dialog: ErrorDialog) : (Bundle) -> Unit {

    override fun invoke(arguments: Bundle) {
        val binding = DialogInfoCopyBinding.bind(dialog.requireView())
        val headerId = arguments.getInt("HEADER_ID")
        if (headerId != 0) binding.textTitle.setText(headerId)
        binding.textMessage.text = arguments.getString("MESSAGE").orEmpty()
    }
}
