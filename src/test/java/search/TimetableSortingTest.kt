/*
 * Checks that the timetable's sort sheet reorders trains. Each test seeds stations, finds a
 * timetable through SearchScreens, opens the sheet from the sort field in the list's first child,
 * taps an option by its label and waits for the new order. trains() reads the train numbers in
 * list order, so the assertions compare whole sequences rather than single rows. openSorting needs
 * a timetable list that already has children, and choose clicks the child at the same index as the
 * matching option row.
 */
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

/** J6: sorting the timetable from its header (departure time first, then by train number or by price). */
@RunWith(RobolectricTestRunner::class)
class TimetableSortingTest {
    @get:Rule
    val server = testing.StubServerRule()

    /**
     * Keeps only texts that are, as a whole, three digits plus Б or four digits, because
     * String.matches needs the entire text to match. For example, "704Б" and "6701" pass, while
     * "07:15" and "165 seats" do not. The order follows the rows, then the texts within each row.
     */
    private fun trains(list: RecyclerView) = rows(list).flatten().filter { it.matches(Regex("\\d{3}Б|\\d{4}")) }

    /** Opens the sort sheet from the timetable's header: the sheet and its list of options. */
    private fun openSorting(tabs: by.syvetia.railwayclient.presentation.tabs.TabsActivity, list: RecyclerView): Pair<DialogFragment, RecyclerView> {
        // The sort field sits in the first child, so the list must have at least one laid-out
        // child before this click.
        list.getChildAt(0).v<View>(R.id.text_sort_value).performClick()
        // The sheet is added through a fragment transaction that runs later, so the lookup by tag
        // has to wait. Once it is found, the next line's cast cannot fail.
        await { tabs.supportFragmentManager.findFragmentByTag("SORTING_BOTTOM_SHEET_DIALOG_TAG") is SortingBottomSpinnerDialog }
        val dialog = tabs.supportFragmentManager.findFragmentByTag("SORTING_BOTTOM_SHEET_DIALOG_TAG") as DialogFragment
        return dialog to dialog.requireView().v<RecyclerView>(R.id.rv_bottom_sheet_spinner)
    }

    /**
     * The option's row is the first whose joined texts contain the label, and the child at that
     * same index is clicked. A missing label gives index -1, getChildAt returns null, and the
     * click fails with a NullPointerException.
     */
    private fun choose(options: RecyclerView, label: String) =
        options.getChildAt(rows(options).indexOfFirst { label in it.joinToString() }).performClick()

    @Test
    fun sortByTrainNumberReordersTheList() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Brest", "Minsk")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        // Before sorting, the page lists 704Б ahead of 631Б, so the later check shows the order
        // really changed.
        assertEquals(listOf("704Б", "631Б"), trains(list))

        val (dialog, options) = openSorting(tabs, list)
        // Exactly one "Close" text must be shown in the sheet.
        assertEquals(1, SearchScreens.texts(dialog.requireView()).count { it == "Close" })
        println("[search] sorting: " + rows(options).map { it.joinToString() })
        choose(options, tabs.getString(R.string.title_sort_by_train_number))
        // Sorted by train number, 631Б now comes before 704Б; await polls until the rebuilt list
        // shows this order.
        await { trains(list) == listOf("631Б", "704Б") }
        // The header's label, taken as the first text starting with "By ", must now name the
        // chosen sort.
        assertEquals(tabs.getString(R.string.title_sort_by_train_number), SearchScreens.texts(list.getChildAt(0)).first { it.startsWith("By ") })
    }

    /** By price, each train at its own fare: 6701 (regional economy), 607Б; 7311, whose line has no fare, last. */
    @Test
    fun sortByPriceTakesEachTrainsOwnFare() {
        // TransferScreens seeds the SearchScreens stations plus Molodechno, which this route
        // needs.
        TransferScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Molodechno")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        choose(openSorting(tabs, list).second, tabs.getString(R.string.title_sort_by_price))
        // The wait keeps polling until exactly these three numbers appear in this order, so any
        // extra train number in the list keeps it from passing.
        await { trains(list) == listOf("6701", "607Б", "7311") }
    }
}
