package ubooking

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.order.sort.OrderSortType
import app.timetable4.Timetable
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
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
