/*
 * Callback for the available-station selection: true retries by clicking the update button, and
 * false runs RemoveAvailableStationSelectionFunction on the fragment's view model through its
 * fragment manager.
 */
package by.syvetia.railwayclient.presentation.board

import app.board.RemoveAvailableStationSelectionFunction
import com.google.gson.internal.FragmentUtils
class AvailableStationSelectCallback(private val fragment: AvailableStationSelectFragment) : (Boolean) -> Unit {

    override fun invoke(shouldRetry: Boolean) {
        if (shouldRetry) {
            fragment.binding.buttonUpdate.callOnClick()
        } else {
            FragmentUtils.withFragmentManager(fragment, RemoveAvailableStationSelectionFunction(fragment.boardViewModel))
        }
    }
}
