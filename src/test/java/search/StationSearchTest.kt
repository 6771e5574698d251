package search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current

/** J3: the station search that the More tab opens ("station schedule"), left by its back arrow; a pick opening the board: ubooking.UStationBoardTest. */
@RunWith(RobolectricTestRunner::class)
class StationSearchTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun moreTabSearchesStationsByName() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        tabs.v<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        await { current(tabs) is MoreFragment }

        tabs.v<View>(R.id.more_station_schedule).performClick()
        await { current(tabs) is StationSearchFragment }
        val screen = current(tabs)!!.requireView()
        val list = screen.v<RecyclerView>(R.id.recyclerView)
        val error = screen.v<TextView>(R.id.tvStationSearchError)

        // A name no station has: the app's own "nothing found" line.
        screen.v<SearchView>(R.id.searchView).setQuery("Zzzz", false)
        await { error.visibility == View.VISIBLE }
        assertEquals(tabs.getString(R.string.station_search_nothing_found), error.text.toString())
        assertEquals(0, SearchScreens.rows(list).size)

        screen.v<SearchView>(R.id.searchView).setQuery("Bres", false)
        await { SearchScreens.rows(list).size == 1 }
        assertEquals(View.GONE, error.visibility)
        assert(SearchScreens.rows(list)[0].contains("Brest-Tsentralny"))

        // The search's back arrow, no station picked: back on More, no board opened.
        shell.navigationButton(screen.v(R.id.toolbar)).performClick()
        await { current(tabs) is MoreFragment }
    }
}
