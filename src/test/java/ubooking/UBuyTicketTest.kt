package ubooking

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.uorder.UOrderArguments
import app.uorder.tariffs
import by.rw.client.R
import by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchScreens
import search.v
import testing.StubServerRule

/** Job 1 from the timetable: "buy ticket" after a search opens the unnumbered order with the route's tariffs. */
@RunWith(RobolectricTestRunner::class)
class UBuyTicketTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun buyTicketOfTheTimetableOpensTheUnnumberedOrder() {
        server.stub.addUser("anna", "Secret123")
        orders.signIn("anna", "Secret123")
        SearchScreens.seedRegionalStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Borisov", "Minsk-Vostochny")
        // Tomorrow's tab (today's trains are ordered one by one): only regional trains, so "buy ticket" shows.
        SearchScreens.timetableList(container, 1)
        container.requireView().v<ViewPager>(R.id.timetable_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val buy = container.requireView().v<View>(R.id.btn_buy_ticket)
        assertTrue(buy.isShown)
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The notice on unnumbered tickets comes first (not read yet); its "all clear" goes on.
        val info = container.childFragmentManager.fragments.filterIsInstance<UnnumberedInfoDialog>().single()
        info.dialog!!.findViewById<View>(R.id.tv_all_clear)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(tabs).nextStartedActivity
        assertEquals(UCreateOrderActivity::class.java.name, intent.component!!.className)
        // The page's tariffs: one regional train type on this route, so the parameters are skipped.
        val routeTariffs = searchRoutes("2100190", "2100276", tomorrow()).timetableItems.mapNotNull { it.tariff }
        assertEquals(routeTariffs, UOrderArguments(intent.getBundleExtra("UNNUMBERED_ORDER_DATA")!!).tariffs)
        val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertTrue(screen.toString(), screen is UPassengersDataFragment)
        val shown = texts(screen!!.requireView())
        println("[ubooking] buy ticket -> passengers: $shown")
        assertTrue(shown.toString(), shown.contains("${routeTariffs[0].fromStationName} - ${routeTariffs[0].toStationName}"))
        // The request was handled once: no second order was started.
        assertEquals(null, shadowOf(tabs).nextStartedActivity)
    }
}
