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

/**
 * J2: the station list of the search form (the stations shipped with the app, as the start stores them):
 * the main stations first, search by name, each row's place, region and country in the interface's
 * language, the pick.
 */
@RunWith(RobolectricTestRunner::class)
class StationSelectionTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun listsMainStationsSearchesByNameAndPicksTheDestination() {
        val tabs = SearchScreens.openTabs()
        SearchScreens.connectionComesUp(tabs)
        tabs.v<View>(R.id.destination_station_selection).performClick()
        await { current(tabs) is StationSelectionFragment }
        val screen = current(tabs)!!.requireView()
        val list = screen.v<RecyclerView>(R.id.rv_station_list)
        val search = screen.v<SearchView>(R.id.sv_station_search)
        assertEquals(tabs.getString(R.string.hint_destination_station), search.queryHint.toString())

        // No query: the fixed main stations that the table holds (not Brest, Orsha or Molodechno, for instance).
        await { rows(list).size == 6 }
        println("[search] main stations: " + rows(list))
        assertEquals(setOf("Minsk-Passazhirsky", "Vitebsk", "Gomel", "Grodno", "Mogilev-1", "Orsha-Tsentralnaya"),
            (0 until list.childCount).map { list.getChildAt(it).v<TextView>(R.id.tv_station_name).text.toString() }.toSet())

        search.setQuery("Zzz", false)
        await { rows(list).isEmpty() }

        search.setQuery("Bre", false)
        await { rows(list).size == 1 }
        // The row's place, region and country in English.
        assertEquals(listOf("Brest, Brest Region, Belarus", "Brest-Tsentralny"), rows(list).single())
        list.getChildAt(0).performClick()
        await { current(tabs) is RouteSelectionFragment }
        assertEquals("Brest-Tsentralny", tabs.v<TextView>(R.id.destination_station_selection).text.toString())
        // One station alone does not enable the search.
        assertTrue(tabs.v<View>(R.id.btn_find_timetable).visibility != View.VISIBLE)
    }
}
