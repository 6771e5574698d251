package search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J11: a route with transfers opens its legs, the regional one with its fare; a seat type of the numbered leg starts that leg's order. */
@RunWith(RobolectricTestRunner::class)
class TransferDetailsTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun legsOfTransferRouteAndSeatTypeOfLegStartsItsOrder() {
        TransferScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val routes = TransferScreens.openRoutesWithTransfers(tabs, TransferScreens.tomorrowsEmptyTimetable(tabs))
        routes.rowWith("6702, 631Б")!!.performClick()
        SearchScreens.await { SearchScreens.current(tabs) is TransferDetailsFragment }
        val details = SearchScreens.current(tabs)!!.requireView()
        val legs = details.v<RecyclerView>(R.id.rv_transfers)
        SearchScreens.await { SearchScreens.rows(legs).size == 2 }
        val rows = SearchScreens.rows(legs)
        println("[transfer details] " + SearchScreens.texts(details.v(R.id.toolbar_transfer_details_fragment)) + " legs: $rows")
        assertTrue(rows[0].toString(), rows[0].contains("6702"))
        // the regional leg's full ticket at its line's fare (Molodechno - Minsk, regional economy)
        assertTrue(rows[0].toString(), rows[0].containsAll(listOf("Full ticket", "2,99")))
        assertTrue(rows[1].toString(), rows[1].contains("631Б"))

        // A seat type of the night train's leg: the order of that leg opens.
        val seatType = legs.rowWith("631Б")!!.allViews().filterIsInstance<TextView>()
            .first { it.id == R.id.tv_seat_type && it.text.toString() != tabs.getString(R.string.full_ticket) }
        println("[transfer details] seat type: " + seatType.text)
        seatType.tap()
        lateinit var started: android.content.Intent
        SearchScreens.await { shadowOf(tabs).nextStartedActivity?.also { started = it } != null }
        assertEquals(CreateOrderActivity::class.java.name, started.component!!.className)
        assertTrue(started.hasExtra("TIMETABLE_DATA"))
        // The order screen of that leg: its car selection, for the night train from Minsk.
        val order = org.robolectric.Robolectric.buildActivity(CreateOrderActivity::class.java, started).setup().get()
        SearchScreens.await { order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)?.view != null }
        val shown = SearchScreens.texts(order.window.decorView)
        println("[transfer details] order: $shown")
        assertTrue(order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is
            by.syvetia.railwayclient.presentation.carselection.CarSelectionContainerFragment)
        assertTrue(shown.toString(), shown.any { it.contains("631Б") })
        // ... and the leg's cars from the stand-in.
        val cars = order.findViewById<RecyclerView>(R.id.rv_cars)!!
        SearchScreens.await { (cars.adapter?.itemCount ?: 0) > 1 }
        val carRows = SearchScreens.rows(cars)
        println("[transfer details] cars: $carRows")
        assertTrue(carRows.toString(), carRows.any { row -> row.any { it.startsWith("Car 1") } })
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
}
