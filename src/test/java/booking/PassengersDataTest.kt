package booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import search.SearchScreens
import testing.StubServerRule
import testing.awaitUntil
import java.util.Calendar

/**
 * Booking J1, a round trip Minsk - Gomel: the seat of the way there goes back to the tabs screen
 * ("Choose the train «return»"), whose timetable turns to the way back; that train's seat opens the
 * passengers screen with the tickets of both legs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PassengersDataTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun roundTripLegsMeetOnThePassengersScreen() {
        val tabsController = BookingSteps.tabsController()
        val tabs = tabsController.get()
        SearchScreens.pick(tabs, R.id.departure_station_selection, "Minsk-Pas")
        SearchScreens.pick(tabs, R.id.destination_station_selection, "Gomel")
        // there tomorrow, back from the date picker three days after today
        tabs.findViewById<View>(R.id.date_tomorrow)!!.performClick()
        tabs.findViewById<View>(R.id.tv_back_date_selection)!!.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val back = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        awaitUntil { tabs.findViewById<TextView>(R.id.tv_back_date_selection)!!.text.isNotEmpty() }
        tabs.findViewById<View>(R.id.btn_find_timetable)!!.performClick()
        awaitUntil { SearchScreens.current(tabs) is TimetableContainerFragment }
        val timetable = SearchScreens.current(tabs)!!

        // the way there: its seat asks for the train back
        val there = BookingSteps.orderFrom(tabs, SearchScreens.timetableList(timetable, 0), "701Б").get()
        val action = BookingSteps.chooseSeat(there)
        assertEquals("Choose the train «return»", action.text.toString())
        action.performClick()
        // the tabs screen that is already there comes back (one tabs screen: its launch mode)
        val backToTabs = shadowOf(there).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, backToTabs.component!!.className)
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, tabs.packageManager.getActivityInfo(tabs.componentName, 0).launchMode)
        assertTrue(there.isFinishing)
        tabsController.newIntent(backToTabs)
        val pager = timetable.requireView().findViewById<ViewPager>(R.id.timetable_pager)!!
        awaitUntil { pager.currentItem == 1 }
        assertTrue(SearchScreens.current(tabs) === timetable)

        // the way back: its seat opens the passengers screen of both legs
        val backOrder = BookingSteps.orderFrom(tabs, SearchScreens.timetableList(timetable, 1), "702Б").get()
        val passengers = BookingSteps.toPassengers(backOrder).requireView()
        val texts = BookingSteps.texts(passengers)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Ticket «outward»", "701Б", "Ticket «return»", "702Б", "Passenger 1", "Place order")))
        assertTrue(texts.indexOf("701Б") < texts.indexOf("Ticket «return»"))
    }
}
