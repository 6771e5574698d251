package search

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.sorting.SortingBottomSpinnerDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.rows

/** J6: sorting the timetable from its header (departure time first, then by train number). */
@RunWith(RobolectricTestRunner::class)
class TimetableSortingTest {
    @get:Rule
    val server = testing.StubServerRule()

    private fun trains(list: RecyclerView) = rows(list).flatten().filter { it.matches(Regex("\\d{3}Б")) }

    @Test
    fun sortByTrainNumberReordersTheList() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Brest", "Minsk")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        assertEquals(listOf("704Б", "631Б"), trains(list))

        list.getChildAt(0).v<View>(R.id.text_sort_value).performClick()
        await { tabs.supportFragmentManager.findFragmentByTag("SORTING_BOTTOM_SHEET_DIALOG_TAG") is SortingBottomSpinnerDialog }
        val dialog = tabs.supportFragmentManager.findFragmentByTag("SORTING_BOTTOM_SHEET_DIALOG_TAG") as DialogFragment
        assertEquals(1, SearchScreens.texts(dialog.requireView()).count { it == "Close" })
        val options = dialog.requireView().v<RecyclerView>(R.id.rv_bottom_sheet_spinner)
        val labels = rows(options).map { it.joinToString() }
        println("[search] sorting: $labels")
        val byNumber = labels.indexOfFirst { it.contains(tabs.getString(R.string.title_sort_by_train_number)) }
        options.getChildAt(byNumber).performClick()
        await { trains(list) == listOf("631Б", "704Б") }
        assertEquals(tabs.getString(R.string.title_sort_by_train_number), SearchScreens.texts(list.getChildAt(0)).first { it.startsWith("By ") })
    }
}
