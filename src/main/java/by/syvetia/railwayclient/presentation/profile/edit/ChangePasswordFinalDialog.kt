package by.syvetia.railwayclient.presentation.profile.edit

import by.syvetia.railwayclient.presentation.signup.BaseFinalDialog
import by.rw.client.R

/**
 * Confirmation dialog for a changed password; only the title resource is overridden.
 */
class ChangePasswordFinalDialog : BaseFinalDialog() {

    override fun getTitleRes() = R.string.password_changed

    private var onDismissAction: (() -> Unit)? = null

    /** Runs [action] once the dialog is closed. */
    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    /** Shows the dialog over [activity]. */
    fun show(activity: androidx.fragment.app.FragmentActivity) {
        show(activity.supportFragmentManager, "DIALOG_TAG")
    }

    companion object {
        /** The confirmation of the password changed to [password]. */
        fun newInstance(password: String) = ChangePasswordFinalDialog().apply {
            arguments = android.os.Bundle().apply { putString("password", password) }
        }
    }
}
