package app.observers

import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.utils.dialogs.InfoDialog

/**
 * Shows the error of repeating an order in an info dialog of the details screen ([childManager]);
 * confirming it opens the booking screen again ([RepeatOrderDialogListener]). [manager] is the
 * manager of the screen itself, which holds the details.
 */
class ShowOrderErrorDialog(
    private val viewModel: RepeatOrderViewModel,
    private val manager: FragmentManager,
    private val childManager: FragmentManager,
    private val message: String?
) : Runnable {

    override fun run() {
        InfoDialog.newInstance(message.orEmpty(), RepeatOrderDialogListener(viewModel)).showInfo(childManager)
    }
}
