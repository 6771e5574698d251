/*
 * Starts the two order screens reached from a timetable row. openCreateOrder packs the direction
 * data, dated direction, item and seat position through CreateOrderActivity.buildArguments. It
 * sends them as the TIMETABLE_DATA extra of an explicit intent. openUCreateOrder leaves intent
 * building to UCreateOrderActivity.startFromTimetable. Both start from the activity passed in.
 */
package app.timetable3

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation2.FragmentNavigator
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import carselection.DirectionData

class TimetableNavigator() : FragmentNavigator() {

    /**
     * Every argument is handed on unchanged, so the order screen gets the same item and seat
     * position that was clicked.
     */
    fun openCreateOrder(
        activity: FragmentActivity,
        directionData: DirectionData,
        directionBackedDate: DirectionBackedDate,
        timetableItem: TimetableItem,
        orderSeatTypePosition: Int,
        isBackward: Boolean
    ) {
        activity.startActivity(
            Intent(activity, CreateOrderActivity::class.java)
                .putExtra(
                    "TIMETABLE_DATA",
                    CreateOrderActivity.buildArguments(
                        directionData,
                        directionBackedDate,
                        timetableItem,
                        orderSeatTypePosition,
                        false,
                        isBackward
                    )
                )
        )
    }

    fun openUCreateOrder(
        activity: FragmentActivity,
        uOrderType: OrderSortType,
        timetableItem: TimetableItem,
        date: Date
    ) {
        // The order type and date are forwarded as given, alongside a fixed false flag.
        UCreateOrderActivity.startFromTimetable(
            activity,
            timetableItem,
            uOrderType,
            date,
            false
        )
    }
}
