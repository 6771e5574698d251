package ubooking

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.order.sort.OrderSortType
import app.timetable4.Timetable
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import app.uorder.OrderEntryPoint
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.awaitUntil
import java.util.Calendar

/** The trip date the tests order for: tomorrow. */
internal fun tomorrow(): Date {
    val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    return Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK))
}

/** The tabs, as the program opens them after the welcome screen. */
internal fun openTabs(): TabsActivity = Robolectric.buildActivity(TabsActivity::class.java).setup().get()

/** The route search of the app (RouteRepository against the stand-in) between two stations' express codes. */
internal fun searchRoutes(fromExp: String, toExp: String, date: Date): Timetable {
    var timetable: Timetable? = null
    var error: Throwable? = null
    Application.appComponent.routeRepositoryProvider.get()
        .searchRoutes(Station(stationCodeEXP = fromExp), Station(stationCodeEXP = toExp), date)
        .subscribe({ timetable = it }, { error = it })
    awaitUntil { timetable != null || error != null }
    error?.let { throw it }
    return timetable!!
}

/** The timetable router opens the unnumbered order for a train of the search, as the timetable's train click does. */
internal fun openOrderForTrain(
    host: FragmentActivity, fromExp: String, toExp: String, type: OrderSortType, date: Date = tomorrow()
): UCreateOrderActivity {
    val item = searchRoutes(fromExp, toExp, date).timetableItems.first { it.tariff != null }
    Application.appComponent.createBookingComponent().timetableRouterProvider.get()
        .openUCreateOrder(host, type, item, date)
    val intent = shadowOf(host).nextStartedActivity
    val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return order
}

/** The order for "buy tickets" after a search, opened with the bundle OpenCreateOrderAction gives: the parameters screen. */
internal fun openParameters(host: FragmentActivity, fromExp: String, toExp: String, date: Date = tomorrow()): UCreateOrderActivity {
    val timetable = searchRoutes(fromExp, toExp, date)
    val trip = UTripsInfo(Station(stationCodeEXP = fromExp), Station(stationCodeEXP = toExp), date)
    val bundle = Bundle().apply {
        putParcelableArrayList("TARIFFS", ArrayList(timetable.tariffs))
        putString("UNNUMBERED_ORDER_TYPE", OrderSortType.TRIPS.name)
        putParcelable("TRIPS_INFO", trip)
        putParcelable("DATE", trip.date)
        putBoolean("CAN_SELECT_MORE_TICKETS", false)
    }
    UCreateOrderActivity.start(host, bundle, OrderEntryPoint.FROM_BUYING_TICKET)
    val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, shadowOf(host).nextStartedActivity)
        .setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return order
}
