package ubooking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil
import java.util.Calendar

/** Job 1: a regional train of the route search opens the unnumbered order on its passengers screen. */
@RunWith(RobolectricTestRunner::class)
class UOrderStartTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun regionalTrainOfTheSearchOpensTheUnnumberedOrder() {
        val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        val component = Application.appComponent
        val date = tomorrow()
        var timetable: app.timetable4.Timetable? = null
        component.routeRepositoryProvider.get()
            .searchRoutes(Station(stationCodeEXP = "2100001"), Station(stationCodeEXP = "2100190"), date)
            .subscribe({ timetable = it }, { throw it })
        awaitUntil { timetable != null }
        val item = timetable!!.timetableItems.first { it.tariff != null }

        component.createBookingComponent().timetableRouterProvider.get()
            .openUCreateOrder(tabs, OrderSortType.TRAIN, item, date)
        val intent = shadowOf(tabs).nextStartedActivity
        assertEquals(UCreateOrderActivity::class.java.name, intent.component!!.className)

        val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertTrue(fragment is UPassengersDataFragment)
        val shown = texts(order.window.decorView)
        println("[ubooking] order: $shown")
        assertTrue(shown.toString(), shown.any { it.contains(item.fromStationName) })
    }

    private fun tomorrow(): Date {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK))
    }
}

internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
