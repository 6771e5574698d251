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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        SearchScreens.seedRegionalStations()
        val tabs = SearchScreens.openTabs()
        /** The More tab's "station schedule" for the station found by [query]: its board. */
        fun board(query: String): View {
            tabs.v<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
            await { current(tabs) is MoreFragment }
            tabs.v<View>(R.id.more_station_schedule).performClick()
            await { current(tabs) is StationSearchFragment }
            current(tabs)!!.requireView().v<SearchView>(R.id.searchView).setQuery(query, false)
            val stations = current(tabs)!!.requireView().v<RecyclerView>(R.id.recyclerView)
            await { rows(stations).size == 1 }
            stations.getChildAt(0).performClick()
            await { current(tabs) is PelneTroContainerFragment }
            return current(tabs)!!.requireView()
        }
        val board = board("Minsk-Pas")
        assertTrue(board.v<TextView>(R.id.tv_timetable_station).text.contains("Minsk"))
        // A tab lists the trains that have its time here: 6502 ends at Minsk, 6501 starts there.
        fun pageFragment(type: app.pelnetro.PelneTroType) = current(tabs)!!.childFragmentManager.fragments
            .first { it.arguments?.getSerializable("PELNE_TRO_TYPE") == type }
        fun page(type: app.pelnetro.PelneTroType) = pageFragment(type).requireView().v<RecyclerView>(R.id.rv_station_timetable)
        val arrivals = page(app.pelnetro.PelneTroType.ARRIVAL)
        val trains = page(app.pelnetro.PelneTroType.DEPARTURE)
        await { rows(trains).any { "6501" in it.toString() } && rows(arrivals).any { "6502" in it.toString() } }
        println("[ubooking] station board: arrivals " + rows(arrivals) + " departures " + rows(trains))
        assertTrue(rows(arrivals).none { "6501" in it.toString() } && rows(trains).none { "6502" in it.toString() })
        // long-distance trains leave here: the departures' header offers no direction choice
        assertEquals(emptyList<String>(), rows(trains)[0])
        trains.getChildAt(rows(trains).indexOfFirst { "6501" in it.toString() }).performClick()
        await { current(tabs) is TrainRouteFragment }
        assertTrue(current(tabs)!!.requireView().v<TextView>(R.id.text_view_train_params).text.startsWith("6501"))
        // Back: the board, then the More tab (the pick is not handed over again).
        tabs.onBackPressed()
        await { current(tabs) is PelneTroContainerFragment }
        tabs.onBackPressed()
        await { current(tabs) is MoreFragment }

        // A stop of City and Regional economy trains both ways: the departures' direction offers the stations the trains
        // head for (the arrivals offer none); the one picked keeps its trains.
        val stop = board("Minsk-Vos")
        val departuresTab = stop.v<com.google.android.material.tabs.TabLayout>(R.id.tl_pelne_tro).getTabAt(1)!!.view
        shell.touch(stop, shell.reach(departuresTab))
        testing.settle(stop.v(R.id.pelne_tro_pager))
        fun numbers() = rows(page(app.pelnetro.PelneTroType.DEPARTURE)).flatten().filter { it.matches(Regex("\\d{4}")) }.sorted()
        await { numbers() == listOf("6501", "6502", "6503", "7101") }
        assertEquals(emptyList<String>(), rows(page(app.pelnetro.PelneTroType.ARRIVAL))[0])
        val departures = page(app.pelnetro.PelneTroType.DEPARTURE)
        val header = testing.shownRow(departures, 0)
        shell.reach(header.v(R.id.ll_station_timetable_direction))
        shell.touch(header, header.v<View>(R.id.tv_station_timetable_direction))
        val departuresPage = pageFragment(app.pelnetro.PelneTroType.DEPARTURE)
        fun dialog() = departuresPage.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()
        await { dialog()?.view != null }
        val choices = dialog()!!.requireView().v<RecyclerView>(R.id.recycler_view)
        await { rows(choices).size > 1 }
        println("[ubooking] directions: " + rows(choices))
        assertEquals(listOf("Borisov", "Minsk-Passazhirsky"), rows(choices).drop(1).flatten().sorted())
        choices.getChildAt(rows(choices).indexOf(listOf("Borisov"))).performClick()
        await { dialog() == null }
        assertEquals("Borisov", testing.shownRow(departures, 0).v<TextView>(R.id.tv_station_timetable_direction).text.toString())
        await { numbers() == listOf("6501", "6503", "7101") }

        // The board's filter: Regional economy leaving in the afternoon, Apply: 6503 alone; Clear, Apply: all back.
        fun filters(): View {
            shell.reach(current(tabs)!!.requireView().v(R.id.fab_pelne_tro_filtration)).performClick()
            await { current(tabs) is by.syvetia.railwayclient.presentation.filtration.FiltrationFragment }
            return current(tabs)!!.requireView()
        }
        fun apply(filters: View) {
            shell.reach(filters.v<View>(R.id.tv_filtration_fragment_apply)).performClick()
            await { current(tabs) is PelneTroContainerFragment }
        }
        /** Ticks the train [type] on the [filters] screen. */
        fun check(filters: View, type: String) = shell.reach(filters.v<RecyclerView>(R.id.rv_train_types).let { types ->
            types.getChildAt(rows(types).indexOfFirst { type in it }).v<View>(R.id.cb_filter_item_train_type) }).performClick()
        val filters = filters()
        // the station timetable's mode hides the timetable's count
        assertFalse(filters.v<View>(R.id.title_found).isShown)
        check(filters, "Regional economy")
        val slots = filters.v<RecyclerView>(R.id.rv_departure_time)
        shell.reach(slots.getChildAt(rows(slots).indexOf(listOf("Afternoon"))).v<View>(R.id.checked_tv)).performClick()
        apply(filters)
        await { numbers() == listOf("6503") }
        filters().let { shell.reach(it.v<View>(R.id.tv_filtration_fragment_clear)).performClick(); apply(it) }
        await { numbers() == listOf("6501", "6503", "7101") }

        // Filtered to City, left by the arrow: the next board opens unfiltered, its filter button unmarked; a station that
        // long-distance trains leave offers no direction choice, whatever its filter leaves.
        filters().let { check(it, "City"); apply(it) }
        await { numbers() == listOf("7101") }
        shell.navigationButton(current(tabs)!!.requireView().v(R.id.toolbar_pelne_tro_fragment)).performClick()
        await { current(tabs) is MoreFragment }
        val main = board("Minsk-Pas")
        await { rows(page(app.pelnetro.PelneTroType.DEPARTURE)).any { "6501" in it.toString() } }
        assertFalse(main.v<View>(R.id.fab_pelne_tro_filtration).isSelected)
        filters().let { check(it, "Regional economy"); apply(it) }
        await { numbers() == listOf("6501", "6503", "6701") && rows(page(app.pelnetro.PelneTroType.DEPARTURE)).drop(1).flatten().none { it.endsWith("Б") } }
        assertEquals(emptyList<String>(), rows(page(app.pelnetro.PelneTroType.DEPARTURE))[0])
    }
}
