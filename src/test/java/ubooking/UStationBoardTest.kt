package ubooking

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroContainerFragment
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens
import search.SearchScreens.await
import search.SearchScreens.current
import search.SearchScreens.rows
import search.v
import testing.StubServerRule

/** Job 6: a station's regional departures/arrivals board, as the More tab's "station schedule" row opens it. */
@RunWith(RobolectricTestRunner::class)
class UStationBoardTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun stationPickedInTheMoreTabShowsItsRegionalTrainsAndATrainsRoute() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        tabs.v<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        await { current(tabs) is MoreFragment }
        tabs.v<View>(R.id.more_station_schedule).performClick()
        await { current(tabs) is StationSearchFragment }
        current(tabs)!!.requireView().v<SearchView>(R.id.searchView).setQuery("Minsk", false)
        val stations = current(tabs)!!.requireView().v<RecyclerView>(R.id.recyclerView)
        await { rows(stations).size == 1 }
        stations.getChildAt(0).performClick()

        await { current(tabs) is PelneTroContainerFragment }
        val board = current(tabs)!!.requireView()
        assertTrue(board.v<TextView>(R.id.tv_timetable_station).text.contains("Minsk"))
        // A tab lists the trains that have its time here: 6502 ends at Minsk, 6501 starts there.
        fun page(type: app.pelnetro.PelneTroType) = current(tabs)!!.childFragmentManager.fragments
            .first { it.arguments?.getSerializable("PELNE_TRO_TYPE") == type }.requireView().v<RecyclerView>(R.id.rv_station_timetable)
        val arrivals = page(app.pelnetro.PelneTroType.ARRIVAL)
        val trains = page(app.pelnetro.PelneTroType.DEPARTURE)
        await { rows(trains).any { "6501" in it.toString() } && rows(arrivals).any { "6502" in it.toString() } }
        println("[ubooking] station board: arrivals " + rows(arrivals) + " departures " + rows(trains))
        assertTrue(rows(arrivals).none { "6501" in it.toString() } && rows(trains).none { "6502" in it.toString() })
        trains.getChildAt(rows(trains).indexOfFirst { "6501" in it.toString() }).performClick()
        await { current(tabs) is TrainRouteFragment }
        assertTrue(current(tabs)!!.requireView().v<TextView>(R.id.text_view_train_params).text.startsWith("6501"))
        // Back: the board, then the More tab (the pick is not handed over again).
        tabs.onBackPressed()
        await { current(tabs) is PelneTroContainerFragment }
        tabs.onBackPressed()
        await { current(tabs) is MoreFragment }
    }
}
