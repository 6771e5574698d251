package passengersdata

import android.view.View
import app.order.sort.OrderSortType
import app.passengers2.OpenPassengersNumberAction
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment

/** A tap on the "number of passengers" card: opens the passenger count screen (or the out-of-orders notice). */
internal class PassengersClickListener(
    private val fragment: UPassengersDataFragment,
    private val passengersViewModel: UPassengersDataViewModel,
    private val orderType: OrderSortType,
    private val date: Date,
    private val uOrderArguments: UOrderArguments,
) : View.OnClickListener {
    override fun onClick(view: View) {
        OpenPassengersNumberAction(passengersViewModel, orderType, date, fragment, uOrderArguments)
            .invoke(fragment.requireActivity().supportFragmentManager)
    }
}
