/*
 * Opens the unnumbered order screen once a timetable load succeeds; any other state does nothing.
 * It packs the route, the tab's date, the order type and the tariffs into the bundle for
 * UCreateOrderActivity.
 */
package app.timetable3

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.order.sort.OrderSortType
import app.timetable4.Timetable
import app.railway.model.Outcome as StateAwareData
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo
import app.uorder.OrderEntryPoint

internal class OpenCreateOrderAction(
    private val timetableViewModel: TimetableViewModel2,
    private val activity: FragmentActivity,
    private val orderType: OrderSortType,
) : (StateAwareData<Timetable>) -> Unit {
    override fun invoke(state: StateAwareData<Timetable>) {
        if (state is StateAwareData.Success) {
            val tripsInfo = UTripsInfo(
                timetableViewModel.departureStation,
                timetableViewModel.destinationStation,
                timetableViewModel.directionBackedDate.date
            )
            // filtered tariffs take precedence over the whole timetable's tariffs
            val tariffs = timetableViewModel.tariffs.ifEmpty { state.data.tariffs }
            // The tariff list falls back to the whole timetable's when it is empty, that is, when
            // filtering has not run or no kept item had a tariff.
            val bundle = Bundle().apply {
                putParcelableArrayList("TARIFFS", ArrayList(tariffs))
                putString("UNNUMBERED_ORDER_TYPE", orderType.name)
                putParcelable("TRIPS_INFO", tripsInfo)
                putParcelable("DATE", tripsInfo.date)
                // From this entry point, extra tickets are not selectable.
                putBoolean("CAN_SELECT_MORE_TICKETS", false)
            }
            UCreateOrderActivity.start(activity, bundle, OrderEntryPoint.FROM_BUYING_TICKET)
        }
    }
}
