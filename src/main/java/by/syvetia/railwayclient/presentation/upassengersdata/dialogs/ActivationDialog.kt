/*
 * Sets up a notice dialog with one button on top of BaseActionDialog. It supplies the string
 * resources, hides the yes button and reads no arguments. Clicks go to the noOpCallback of the
 * PassengersViewModel held in the activity's view-model store.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.passengers2.PassengersViewModel
import app.passengers2.PassengersViewModelFactory
import app.listeners.ResultCallback
import by.syvetia.railwayclient.presentation.views.BaseActionDialog
import by.rw.client.R
import androidx.lifecycle.ViewModelProvider

class ActivationDialog : BaseActionDialog<Unit>() {

    override fun getTitleRes() = R.string.hint_activation_message
    override fun getMessageRes() = R.string.header_activation
    override fun getNoButtonTextRes() = R.string.dialog_event_ok
    /**
     * Only the no button is shown, and it carries the dialog_event_ok label.
     */
    override fun isYesVisible() = false
    override fun parseArguments(arguments: Bundle?): Unit = Unit

    override fun createPresenter(activity: FragmentActivity): ResultCallback<Unit> =
        ViewModelProvider(activity.viewModelStore, PassengersViewModelFactory())
            .get(PassengersViewModel::class.java)
            .noOpCallback
}
