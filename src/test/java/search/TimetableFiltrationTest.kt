package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment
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

    private fun trains(list: RecyclerView) = rows(list).flatten().filter { it.matches(Regex("\\d{3}Б")) }

    @Test
    fun trainTypeFilterKeepsOnlyThatType() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Brest", "Minsk")
        assertEquals(listOf("704Б", "631Б"), trains(SearchScreens.timetableList(container, SearchScreens.TOMORROW)))

        container.requireView().v<View>(R.id.fab_filtration).performClick()
        await { current(tabs) is FiltrationFragment }
        val filters = current(tabs)!!.requireView()
        val types = filters.v<RecyclerView>(R.id.rv_train_types)
        val labels = rows(types).map { it.joinToString() }
        println("[search] train types: $labels")
        shell.reach(types.getChildAt(labels.indexOfFirst { it.contains("Interregional business") }).v<View>(R.id.cb_filter_item_train_type)).performClick()
        shell.reach(filters.v<View>(R.id.tv_filtration_fragment_apply)).performClick()
        await { current(tabs) is TimetableContainerFragment }

        val again = current(tabs)!!
        await { trains(SearchScreens.timetableList(again, SearchScreens.TOMORROW)) == listOf("704Б") }
        // The filter button shows that a filter is on.
        assert(again.requireView().v<View>(R.id.fab_filtration).isSelected)
    }
}
