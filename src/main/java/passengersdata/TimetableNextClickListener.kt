/*
 * On a tap, reads the passenger rows and counts from the view model and places the orders only
 * when both are present, with arguments rebuilt from the fragment's bundle.
 */
package passengersdata

import android.view.View
import app.passengers2.PlaceOrdersAction
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment

/** The toolbar's "next": places the orders for the passenger rows and counts on screen. */
internal class TimetableNextClickListener(
    private val viewModel: UPassengersDataViewModel,
    private val fragment: UPassengersDataFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A null value in either LiveData makes the tap do nothing.
        val passengers = viewModel.passengersList.value ?: return
        val counts = viewModel.numberOfPassengersByTypeBuffer.value ?: return
        PlaceOrdersAction(viewModel, UOrderArguments(fragment.requireArguments()))(passengers, counts)
    }
}
