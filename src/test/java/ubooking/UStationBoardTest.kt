package ubooking

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroContainerFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

/**
 * Job 6: a station's regional departures/arrivals board, from RouteApi.getStationInfo of the stand-in.
 * Nothing in the program opens this screen yet, so the test puts it in the tabs' container itself.
 */
@RunWith(RobolectricTestRunner::class)
class UStationBoardTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun stationBoardListsTheRegionalTrains() {
        val tabs = openTabs()
        val board = PelneTroContainerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("STATION", Station(stationCodeEXP = "2100001", stationNameRU = "Минск-Пассажирский"))
            }
        }
        tabs.supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, board).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = board.requireView().findViewById<RecyclerView>(R.id.rv_station_timetable)!!
        awaitUntil { layout(list); list.childCount > 0 }
        val shown = texts(board.requireView())
        println("[ubooking] station board: $shown")
        assertTrue(shown.toString(), shown.any { it.contains("6501") })
    }
}
