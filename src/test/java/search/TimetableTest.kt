package search

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import by.rw.client.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import search.SearchScreens.pick
import search.SearchScreens.rows
import java.util.Calendar

/** J5: the timetable of a round trip, there and back, from the stand-in's trains. */
@RunWith(RobolectricTestRunner::class)
class TimetableTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun roundTripShowsTrainsThereAndBack() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        pick(tabs, R.id.departure_station_selection, "Minsk")
        pick(tabs, R.id.destination_station_selection, "Brest")
        // The return date from the date picker: two days after today.
        tabs.v<View>(R.id.tv_back_date_selection).performClick()
        SearchScreens.await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val back = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        picker.updateDate(back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SearchScreens.await { tabs.v<TextView>(R.id.tv_back_date_selection).text.isNotEmpty() }

        tabs.v<View>(R.id.btn_find_timetable).performClick()
        SearchScreens.await { SearchScreens.current(tabs) is by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment }
        val container = SearchScreens.current(tabs)!!
        val tabLayout = container.requireView().v<TabLayout>(R.id.tab_layout)
        assertEquals(2, tabLayout.tabCount)
        println("[search] round trip tabs: " + (0 until tabLayout.tabCount).map { SearchScreens.texts(tabLayout.getTabAt(it)!!.customView!!) })

        val there = rows(SearchScreens.timetableList(container, 0)).flatten()
        println("[search] there: $there")
        assertTrue(there.contains("703Б"))
        val backRows = rows(SearchScreens.timetableList(container, 1)).flatten()
        println("[search] back: $backRows")
        assertTrue(backRows.contains("704Б"))
        assertTrue(!backRows.contains("703Б"))
    }
}
