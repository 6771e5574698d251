package by.syvetia.railwayclient.presentation.passengersdata.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.rw.client.databinding.DialogActionCopyBinding
import androidx.appcompat.app.AppCompatDialog as AppDialog
import listeners.DismissClickListener
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory
import app.preorder.DialogClickListener

/**
 * Reuses the dialog_action_copy layout, so the title, message and button actions are all set in
 * onViewCreated.
 */
class LoginDialog : DialogFragment(R.layout.dialog_action_copy) {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (AppDialog(requireContext(), 0))
    }

    private val binding by viewBinding(DialogActionCopyBinding::bind)

    /**
     * Binds the data to the view components.
     *
     * @param view               The view on which components need to be initialized.
     *
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to the activity gives this dialog the same PassengersDataViewModel instance that
        // the activity and its other dialogs obtain.
        val activity = requireActivity()
        val viewModel = ViewModelProviders.of(activity, PassengersDataViewModelFactory())
            .get(PassengersDataViewModel::class.java)

        // The texts are set here because this layout is shared with other dialogs.
        binding.textTitle.setText(R.string.login_dialog_title)
        binding.textInfo.setText(R.string.login_dialog_message_numbered)
        binding.buttonYes.setOnClickListener(DialogClickListener(viewModel, activity, this, 0))
        binding.buttonNo.setOnClickListener(DismissClickListener(this, 6))
    }

    /** What "no" goes on with (the row's passenger form, ShowLoginOrContinue); none closes the dialog only. */
    var onContinue: (() -> Unit)? = null

    /** "No": the dialog is closed, then [onContinue] runs. */
    fun continueWithoutLogin() {
        onContinue?.invoke()
    }

}
