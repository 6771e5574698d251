package search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current
import search.SearchScreens.rows

/** J2: the station list of the search form: the main stations first, search by name, the pick. */
@RunWith(RobolectricTestRunner::class)
class StationSelectionTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun listsMainStationsSearchesByNameAndPicksTheDestination() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        tabs.v<View>(R.id.destination_station_selection).performClick()
        await { current(tabs) is StationSelectionFragment }
        val screen = current(tabs)!!.requireView()
        val list = screen.v<RecyclerView>(R.id.rv_station_list)
        val search = screen.v<SearchView>(R.id.sv_station_search)
        assertEquals(tabs.getString(R.string.hint_destination_station), search.queryHint.toString())

        // No query: the fixed main stations that the table holds (Minsk, Gomel; Brest is not one of them).
        await { rows(list).size == 2 }
        assertEquals(listOf("Minsk-Passazhirsky", "Gomel"), rows(list).map { it.first() })

        search.setQuery("Zzz", false)
        await { rows(list).isEmpty() }

        search.setQuery("Bre", false)
        await { rows(list).size == 1 }
        list.getChildAt(0).performClick()
        await { current(tabs) is RouteSelectionFragment }
        assertEquals("Brest-Tsentralny", tabs.v<TextView>(R.id.destination_station_selection).text.toString())
        // One station alone does not enable the search.
        assertTrue(tabs.v<View>(R.id.btn_find_timetable).visibility != View.VISIBLE)
    }
}
