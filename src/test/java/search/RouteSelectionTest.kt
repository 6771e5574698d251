/*
 * Drives the SEARCH tab's form against the stub server. Seeded stations are picked by typed
 * prefix, the two fields are swapped, tomorrow is chosen and the search is run. The test then
 * checks the title of the timetable that opens.
 */
package search

import android.widget.TextView
import android.view.View
import by.rw.client.R
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current
import search.SearchScreens.pick

/** J1: the search form on the SEARCH tab: stations, swap, date, find. */
@RunWith(RobolectricTestRunner::class)
class RouteSelectionTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun fillInSwapAndFindOpensTheTimetable() {
        // Seeding leaves only three stations in the table, so "Gomel" and "Minsk" each match
        // exactly one row, which pick waits for.
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        assertTrue(current(tabs) is RouteSelectionFragment)

        pick(tabs, R.id.departure_station_selection, "Gomel")
        pick(tabs, R.id.destination_station_selection, "Minsk")
        assertEquals("Gomel", tabs.v<TextView>(R.id.departure_station_selection).text.toString())
        // Only the prefix "Minsk" was typed, but the field shows the full stored name of the
        // picked station.
        assertEquals("Minsk-Passazhirsky", tabs.v<TextView>(R.id.destination_station_selection).text.toString())

        tabs.v<View>(R.id.btn_switch_stations).performClick()
        // The swap exchanges the two fields' texts in place, with no new pick.
        assertEquals("Minsk-Passazhirsky", tabs.v<TextView>(R.id.departure_station_selection).text.toString())
        assertEquals("Gomel", tabs.v<TextView>(R.id.destination_station_selection).text.toString())

        tabs.v<View>(R.id.date_tomorrow).performClick()
        assertEquals(tabs.getString(R.string.title_tomorrow), tabs.v<TextView>(R.id.date_selection).text.toString())

        tabs.v<View>(R.id.btn_find_timetable).performClick()
        // Polled, because the timetable replaces the form only after the search has run.
        await { current(tabs) is TimetableContainerFragment }
        val container = current(tabs)!!
        // The title puts the departure first, so it shows the order after the swap, not the order
        // typed.
        assertEquals("Minsk-Passazhirsky - Gomel", container.requireView().v<TextView>(R.id.text_timetable_route_title).text.toString())
    }
}
