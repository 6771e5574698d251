/*
 * Tests the start of an order from the timetable. A stub user signs in, stations are seeded, the
 * tabs open and tomorrow's timetable is found. Tapping Full ticket must start
 * UCreateOrderActivity, which is then built from that same intent and checked for the passengers
 * fragment, the route title and the way Back leaves it. The texts helper collects the visible
 * texts of a screen, and the sibling tests use it too.
 */
package ubooking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.rw.client.R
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
import search.SearchScreens
import search.tap
import search.withText
import testing.StubServerRule

/**
 * Job 1: a regional train's "Full ticket" on the timetable opens the unnumbered order on its passengers screen;
 * Back there closes the order, back to the timetable.
 */
@RunWith(RobolectricTestRunner::class)
class UOrderStartTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun regionalTrainsFullTicketOpensTheUnnumberedOrderAndBackClosesIt() {
        server.stub.addUser("anna", "Secret123")
        testing.signIn("anna", "Secret123")
        SearchScreens.seedStations()
        SearchScreens.seedRegionalStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Borisov")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        list.withText(container.getString(R.string.full_ticket))!!.tap()
        // The tap only queues the reaction on the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(tabs).nextStartedActivity
        assertEquals(UCreateOrderActivity::class.java.name, intent.component!!.className)

        // Building the activity from the captured intent gives it whatever the timetable put into
        // that intent.
        val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertTrue(fragment is UPassengersDataFragment)
        val shown = texts(order.window.decorView)
        println("[ubooking] order: $shown")
        assertTrue(shown.toString(), shown.any { it.startsWith("Минск-Пассажирский - Борисов") })

        order.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Back left the order screen open", order.isFinishing)
        // The check uses identity: Back must land on the very container found earlier, not on a
        // new one.
        assertTrue(SearchScreens.current(tabs) === container)
    }
}

/**
 * Walks the tree depth first. A hidden view is dropped together with its whole subtree, and blank
 * texts are dropped too. For example, a visible group holding a visible "A", a gone "B" and a
 * blank "" gives ["A"].
 */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
