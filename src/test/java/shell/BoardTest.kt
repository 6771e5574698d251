/*
 * Drives the board tab under Robolectric against a stub server. It opens the station picker and
 * checks that back closes only the picker. It then reopens the picker, waits for its list, narrows
 * it by typing and picks a station. After the pick it searches the board's view tree for the
 * online-board recycler, checks the shown name and the arrival and departure labels, presses
 * update and waits for a new adapter, and ends by checking that back on the board finishes the
 * tabs activity.
 */
package shell

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.board.AvailableStationSelectFragment
import by.syvetia.railwayclient.presentation.board.BoardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * Runs before each test, so the test below starts only after testing.initWorkManager.
     */
    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * Board tab: the stations that have a board are listed by name, typing narrows the list, the
     * station picked is shown and its arrivals and departures show; the update button asks again.
     */
    @Test
    fun pickStationShowsItsBoard() {
        val tabs = startTabs()
        withStations()
        tabs.tap(R.id.navigation_scoreboard)
        val board = tabs.mainFragment() as BoardFragment
        // A function, not a value, because the picker is added and removed during the test; each
        // call looks it up afresh by tag and gets null while it is not attached.
        fun picker() = board.childFragmentManager.findFragmentByTag("AvailableStationSelectFragment")
        // Back on the open picker closes it and leaves the board, the tabs still open
        board.requireView().findViewById<View>(R.id.text_selected_station)!!.performClick()
        awaitUntil { picker() != null }
        tabs.onBackPressedDispatcher.onBackPressed()
        // Idling the main looper runs the posted back handling and fragment removal before the
        // assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle()
        // All three must hold together: the picker is gone, the activity is not finishing, and the
        // very same board instance is still the main fragment.
        assertTrue(picker() == null && !tabs.isFinishing && tabs.mainFragment() === board)
        board.requireView().findViewById<View>(R.id.text_selected_station)!!.performClick()
        awaitUntil { picker() != null }
        val picker = picker() as AvailableStationSelectFragment
        val list = picker.requireView().findViewById<ListView>(R.id.station_list)!!
        // Reads the adapter rows as strings on each call; a missing adapter counts as zero rows,
        // so the waits below can poll before the list is filled.
        fun names() = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it).toString() }
        // Waits until the list holds exactly 11 names, the full unfiltered list, before checking
        // any of them.
        awaitUntil { names().size == 11 }
        println("[board] stations: ${names()}")
        assertTrue(names().containsAll(listOf("Minsk-Passazhirsky", "Gomel", "Vitebsk")))
        // Upper case and a partial second word: the expected single match shows the filter must
        // ignore case and accept part of a word.
        picker.requireView().findViewById<EditText>(R.id.edit_text_board_station)!!.setText("MINSK pass")
        awaitUntil { names() == listOf("Minsk-Passazhirsky") }
        // Clicks row 0 with no view, which after filtering is the only station left.
        list.performItemClick(null, 0, 0)
        val recyclers = mutableListOf<RecyclerView>()
        // The recyclers are gathered afresh on each poll because the board's views can change
        // after the pick; the wait ends once any of them has items.
        awaitUntil {
            recyclers.clear()
            collect(board.requireView(), recyclers)
            recyclers.any { (it.adapter?.itemCount ?: 0) > 0 }
        }
        val shown = texts(board.requireView())
        println("[board] $shown")
        assertTrue(board.childFragmentManager.findFragmentByTag("AvailableStationSelectFragment") == null)
        assertEquals("Minsk-Passazhirsky", board.requireView().findViewById<TextView>(R.id.text_selected_station)!!.text.toString())
        assertTrue(shown.contains("Arrival") && shown.contains("Departure"))
        // refresh: the update button asks the server again for the selected station
        val rv = recyclers.first { (it.adapter?.itemCount ?: 0) > 0 }
        // Keeps the current adapter instance, since the refresh is detected by the recycler
        // getting a different adapter rather than by changed rows.
        val before = rv.adapter
        // The update button is looked up from the recycler's grandparent, so it must sit in the
        // same container as the list.
        reach((rv.parent.parent as View).findViewById(R.id.image_button_update_board)!!).performClick()
        awaitUntil { rv.adapter !== before }
        // Back on the board itself leaves the tabs, as on every tab
        tabs.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabs.isFinishing)
    }

    /**
     * Depth-first walk that adds every RecyclerView carrying the online-board id; views that are
     * not groups end the recursion.
     */
    private fun collect(v: View, out: MutableList<RecyclerView>) {
        if (v is RecyclerView && v.id == R.id.recycler_online_board) out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
