package ubooking

import app.uorder.UOrderArguments
import app.uorder.tariffs
import by.rw.client.R
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** Job 1 from the timetable: "buy ticket" after a search opens the unnumbered order with the route's tariffs. */
@RunWith(RobolectricTestRunner::class)
class UBuyTicketTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun buyTicketOfTheTimetableOpensTheUnnumberedOrder() {
        val bought = buyTicket(server, "Borisov", "Minsk-Vostochny")

        assertEquals(UCreateOrderActivity::class.java.name, bought.intent.component!!.className)
        // The page's tariffs: one regional train type on this route, so the parameters are skipped.
        val routeTariffs = searchRoutes("2100190", "2100276", tomorrow()).timetableItems.mapNotNull { it.tariff }
        assertEquals(routeTariffs, UOrderArguments(bought.intent.getBundleExtra("UNNUMBERED_ORDER_DATA")!!).tariffs)
        val screen = bought.order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertTrue(screen.toString(), screen is UPassengersDataFragment)
        val shown = texts(screen!!.requireView())
        println("[ubooking] buy ticket -> passengers: $shown")
        assertTrue(shown.toString(), shown.contains("${routeTariffs[0].fromStationName} - ${routeTariffs[0].toStationName}"))
        // The request was handled once: no second order was started.
        assertEquals(null, shadowOf(bought.tabs).nextStartedActivity)
    }
}
