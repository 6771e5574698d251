/*
 * Checks the timetable's filter screen on tomorrow's Brest to Minsk page, using the three seeded
 * stations. One test toggles a train type's box, applies the filter and expects the list to shrink
 * to that type's train, with the filter button marked. The other toggles the Night arrival slot
 * twice and reads the "Found" counter after each tap. Both tests reach the filters from a
 * timetable whose tomorrow page already holds trains.
 */
package search

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current
import search.SearchScreens.rows

/** J7: the timetable's filter screen: keep one train type, apply, the list shows only those trains. */
@RunWith(RobolectricTestRunner::class)
class TimetableFiltrationTest {
    @get:Rule
    val server = testing.StubServerRule()

    /**
     * Keeps only texts that are exactly three digits followed by Б. For example, "704Б" passes,
     * while "17:40" or a station name does not.
     */
    private fun trains(list: RecyclerView) = rows(list).flatten().filter { it.matches(Regex("\\d{3}Б")) }

    /**
     * The filter button replaces the timetable in the main container with FiltrationFragment, and
     * this returns that screen's root view.
     */
    private fun openFilters(tabs: TabsActivity, container: Fragment): View {
        container.requireView().v<View>(R.id.fab_filtration).performClick()
        await { current(tabs) is FiltrationFragment }
        return current(tabs)!!.requireView()
    }

    @Test
    fun trainTypeFilterKeepsOnlyThatType() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Brest", "Minsk")
        // Before any filter, tomorrow's page lists 704Б, then 631Б, and the order matters to
        // assertEquals.
        assertEquals(listOf("704Б", "631Б"), trains(SearchScreens.timetableList(container, SearchScreens.TOMORROW)))

        val filters = openFilters(tabs, container)
        val types = filters.v<RecyclerView>(R.id.rv_train_types)
        val labels = rows(types).map { it.joinToString() }
        println("[search] train types: $labels")
        // The type's row is found by its label, not by a fixed position, so a change in the order
        // of the types list does not move the click.
        shell.reach(types.getChildAt(labels.indexOfFirst { it.contains("Interregional business") }).v<View>(R.id.cb_filter_item_train_type)).performClick()
        shell.reach(filters.v<View>(R.id.tv_filtration_fragment_apply)).performClick()
        await { current(tabs) is TimetableContainerFragment }

        // The current fragment is looked up again after applying, instead of reusing the earlier
        // container reference.
        val again = current(tabs)!!
        // Awaited, because the filtered list fills in only after the apply has returned to the
        // timetable.
        await { trains(SearchScreens.timetableList(again, SearchScreens.TOMORROW)) == listOf("704Б") }
        // The filter button shows that a filter is on.
        assert(again.requireView().v<View>(R.id.fab_filtration).isSelected)
    }

    /** A time slot's box: a tap checks it and the count follows (704Б arrives in the evening, 631Б at night); a second tap undoes both. */
    @Test
    fun timeSlotTogglesByTaps() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Brest", "Minsk")
        SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        val filters = openFilters(tabs, container)
        val found = shell.reach(filters.v<TextView>(R.id.title_found)) as TextView
        // The row at index 3 of the arrival-time list is expected to be the Night slot, and the
        // next line asserts its label.
        val night = testing.shownRow(filters.v(R.id.rv_arrival_time), 3).v<CheckedTextView>(R.id.checked_tv)
        assertEquals("Night", night.text.toString())
        shell.touch(filters, shell.reach(night))
        assert(night.isChecked)
        // With Night checked, only 631Б, which arrives at night, stays out of the two trains.
        // Unchecking it brings the count back to 2 of 2.
        assertEquals("Found: 1 of 2", found.text.toString())
        shell.touch(filters, shell.reach(night))
        assert(!night.isChecked)
        assertEquals("Found: 2 of 2", found.text.toString())
    }
}
