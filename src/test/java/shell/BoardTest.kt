package shell

import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.board.AvailableStationSelectFragment
import by.syvetia.railwayclient.presentation.board.BoardFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /** Board tab: pick a station from the stations with a board, its arrivals and departures show. */
    @Test
    fun pickStationShowsItsBoard() {
        val tabs = openTabs(TabType.BOARD)
        val board = tabs.mainFragment() as BoardFragment
        board.requireView().findViewById<View>(R.id.text_selected_station)!!.performClick()
        awaitUntil { board.childFragmentManager.findFragmentByTag("AvailableStationSelectFragment") != null }
        val picker = board.childFragmentManager.findFragmentByTag("AvailableStationSelectFragment") as AvailableStationSelectFragment
        val list = picker.requireView().findViewById<ListView>(R.id.station_list)!!
        awaitUntil { (list.adapter?.count ?: 0) > 0 }
        list.performItemClick(null, 0, 0)
        val recyclers = mutableListOf<RecyclerView>()
        awaitUntil {
            recyclers.clear()
            collect(board.requireView(), recyclers)
            recyclers.any { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val shown = texts(board.requireView())
        println("[board] $shown")
        assertTrue(board.childFragmentManager.findFragmentByTag("AvailableStationSelectFragment") == null)
        assertTrue(shown.contains("Arrival") && shown.contains("Departure"))
        // refresh: the update button asks the server again for the selected station
        val rv = recyclers.first { (it.adapter?.itemCount ?: 0) > 0 }
        val before = rv.adapter
        (rv.parent.parent as View).findViewById<View>(R.id.image_button_update_board)!!.performClick()
        awaitUntil { rv.adapter !== before }
    }

    private fun collect(v: View, out: MutableList<RecyclerView>) {
        if (v is RecyclerView && v.id == R.id.recycler_online_board) out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
