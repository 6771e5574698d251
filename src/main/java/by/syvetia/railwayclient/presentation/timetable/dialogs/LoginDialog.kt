/*
 * Login prompt built on BaseActionDialog<Unit> whose result goes to the clearCallback of the
 * FiltrationViewModel scoped to the host activity.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.listeners.ResultCallback
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R

/**
 * Displays a dialog asking the user to log in before continuing.
 */
class LoginDialog : BaseActionDialog<Unit>() {

    override fun getTitleRes(): Int = R.string.login_dialog_message_unnumbered

    override fun getMessageRes(): Int = R.string.login_dialog_title

    override fun getYesButtonTextRes(): Int = R.string.continue_label

    override fun getNoButtonTextRes(): Int = R.string.cancel_label

    /**
     * The dialog takes no arguments, so the bundle is ignored, even when null.
     */
    override fun parseArguments(bundle: Bundle?) {}

    override fun createPresenter(activity: FragmentActivity): ResultCallback<Unit> {
        // With the activity as owner, every fragment of that activity asking for
        // FiltrationViewModel gets the same instance, so this dialog reports to shared filtration
        // state.
        return ViewModelProvider(activity, FiltrationViewModelFactory()).get(
            FiltrationViewModel::class.java).clearCallback
    }
}
