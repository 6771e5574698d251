/*
 * Shows an order-placing error dialog with the given message and hands it a HandleOrderErrorAction
 * built from the same message, the router and the host activity.
 */
package app.passengers2

import androidx.fragment.app.FragmentManager

import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.rw.client.R

internal class ShowOrderErrorAction(
    private val viewModel: PassengersViewModel,
    private val fragment: UPassengersDataFragment,
    private val errorMessage: String,
) : (FragmentManager) -> Unit {

    override fun invoke(manager: FragmentManager) {
        // requireActivity throws if the fragment is detached when this runs.
        val activity = fragment.requireActivity()
        // The title is fixed; only the message varies.
        ErrorDialog.newInstance(
            R.string.order_placing_error,
            errorMessage,
            HandleOrderErrorAction(
                errorMessage,
                viewModel.passengersRouter,
                activity,
            ),
        )
            .show(manager, "ORDER_PLACING_ERROR_TAG")
    }
}
