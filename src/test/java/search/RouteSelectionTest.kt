package search

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current

/** J1: the search form on the SEARCH tab: stations, swap, date, find. */
@RunWith(RobolectricTestRunner::class)
class RouteSelectionTest {
    @get:Rule
    val server = testing.StubServerRule()

    private fun pick(tabs: TabsActivity, fieldId: Int, query: String) {
        tabs.v<TextView>(fieldId).performClick()
        await { current(tabs) is StationSelectionFragment }
        val screen = current(tabs)!!.requireView()
        screen.v<SearchView>(R.id.sv_station_search).setQuery(query, false)
        val list = screen.v<RecyclerView>(R.id.rv_station_list)
        await { SearchScreens.rows(list).size == 1 }
        list.getChildAt(0).performClick()
        await { current(tabs) is RouteSelectionFragment }
    }

    @Test
    fun fillInSwapAndFindOpensTheTimetable() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        assertTrue(current(tabs) is RouteSelectionFragment)

        pick(tabs, R.id.departure_station_selection, "Gomel")
        pick(tabs, R.id.destination_station_selection, "Minsk")
        assertEquals("Gomel", tabs.v<TextView>(R.id.departure_station_selection).text.toString())
        assertEquals("Minsk-Passazhirsky", tabs.v<TextView>(R.id.destination_station_selection).text.toString())

        tabs.v<android.view.View>(R.id.btn_switch_stations).performClick()
        assertEquals("Minsk-Passazhirsky", tabs.v<TextView>(R.id.departure_station_selection).text.toString())
        assertEquals("Gomel", tabs.v<TextView>(R.id.destination_station_selection).text.toString())

        tabs.v<android.view.View>(R.id.date_tomorrow).performClick()
        assertEquals(tabs.getString(R.string.title_tomorrow), tabs.v<TextView>(R.id.date_selection).text.toString())

        tabs.v<android.view.View>(R.id.btn_find_timetable).performClick()
        await { current(tabs) is TimetableContainerFragment }
        println("[search] timetable: " + SearchScreens.texts(current(tabs)!!.requireView()))
    }
}
