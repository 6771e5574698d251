package by.syvetia.railwayclient.presentation.profile.edit

import by.syvetia.railwayclient.presentation.signup.BaseFinalDialog
import by.rw.client.R

/**
 * Confirmation dialog for a changed password; only the title resource is overridden.
 */
class ChangePasswordFinalDialog : BaseFinalDialog() {

    override fun getTitleRes() = R.string.password_changed
}
