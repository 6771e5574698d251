/*
 * Base for dialogs that show the dialog_info_copy layout and send their OK button to an
 * OrdersStateCallback that a subclass picks. When the view is created, the arguments go to an
 * OrdersStateListener built over the root view. The dialog then asks createPresenter for the
 * callback and gives it to a MultiActionClickListener along with the activity and the dialog
 * itself.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.rw.client.databinding.DialogInfoCopyBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.passengers.ui.MultiActionClickListener
import com.google.gson.internal.FragmentUtils
import listeners.OrdersStateCallback
import listeners.OrdersStateListener
import app.logging.Logger

abstract class BaseOrdersStateDialog : DialogFragment(R.layout.dialog_info_copy) {

    companion object
    /**
     * Binds from requireView(), so it may only be read once the view exists, as in onViewCreated.
     */
    private val binding by viewBinding(BindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialogView = binding.root
        val outOfOrdersDialogActions = OrdersStateListener(this, dialogView)
        FragmentUtils.withArguments(this, outOfOrdersDialogActions)

        val activity = activity
        // With no attached activity, no presenter can be built, so the OK button gets no listener
        // and only a log line is written.
        if (activity == null) {
            Logger.log(this, "No activity created for this Fragment")
        } else {
            val presenter = createPresenter(activity)
            binding.buttonOk.setOnClickListener(
                MultiActionClickListener(presenter, activity, this, 1)
            )
        }
    }

    abstract fun createPresenter(activity: FragmentActivity): OrdersStateCallback

    private class BindingFactory : (Fragment) -> DialogInfoCopyBinding {
        override fun invoke(fragment: Fragment): DialogInfoCopyBinding =
            DialogInfoCopyBinding.bind(fragment.requireView())
    }
}
