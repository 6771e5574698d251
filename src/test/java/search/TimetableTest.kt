/*
 * Runs the timetable through the search form against the stub server. One test sets up a round
 * trip with a return date from the date picker and reads both pages of the timetable container.
 * The other reads a one-way row, switches its currency through the currency sheet and taps a seat
 * type to reach the car list. Every step waits with SearchScreens.await or drains the main looper
 * before reading views, because screens, dialogs and lists appear only after fragment transactions
 * and server replies. The order screen is built by hand from the intent the tabs recorded, since
 * Robolectric does not launch started activities.
 */
package search

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.currency.CurrencyDialog
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.SearchScreens.pick
import search.SearchScreens.rows
import java.util.Calendar

/**
 * J5: the timetable of a round trip, there and back, and a one-way page's seat types and prices, in
 * the display currency chosen from its header (shell J25); a seat type opens its cars (J12).
 */
@RunWith(RobolectricTestRunner::class)
class TimetableTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun roundTripShowsTrainsThereAndBack() {
        val tabs = SearchScreens.openTabs()
        SearchScreens.connectionComesUp(tabs)
        pick(tabs, R.id.departure_station_selection, "Minsk-Pas")
        pick(tabs, R.id.destination_station_selection, "Brest")
        // There tomorrow (a train that has left drops off today's page), back from the date picker: two days after today.
        tabs.v<View>(R.id.date_tomorrow).performClick()
        // Opening the back date only shows a date picker; the date itself is set on that picker
        // below.
        tabs.v<View>(R.id.tv_back_date_selection).performClick()
        // The picker appears later, so the test waits until it is the latest dialog.
        SearchScreens.await { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // This is two days after today; Calendar.add carries over across month and year ends.
        val back = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        // Calendar.MONTH is zero-based, which is what updateDate expects, so it is passed through
        // unchanged.
        picker.updateDate(back.get(Calendar.YEAR), back.get(Calendar.MONTH), back.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmed date fills the back-date label. Waiting for it keeps the search from
        // starting without a return date.
        SearchScreens.await { tabs.v<TextView>(R.id.tv_back_date_selection).text.isNotEmpty() }

        tabs.v<View>(R.id.btn_find_timetable).performClick()
        // current() may return null before the container is shown, so the !! on the next line
        // comes only after this wait.
        SearchScreens.await { SearchScreens.current(tabs) is by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment }
        val container = SearchScreens.current(tabs)!!
        val tabLayout = container.requireView().v<TabLayout>(R.id.tab_layout)
        // A round trip gives exactly two tabs, one for each direction.
        assertEquals(2, tabLayout.tabCount)
        println("[search] round trip tabs: " + (0 until tabLayout.tabCount).map { SearchScreens.texts(tabLayout.getTabAt(it)!!.customView!!) })

        // Page 0 holds the outbound trains and page 1 the return ones. The return page must show
        // 704Б and must not show 703Б.
        val there = rows(SearchScreens.timetableList(container, 0)).flatten()
        println("[search] there: $there")
        assertTrue(there.contains("703Б"))
        val backRows = rows(SearchScreens.timetableList(container, 1)).flatten()
        println("[search] back: $backRows")
        assertTrue(backRows.contains("704Б"))
        assertTrue(!backRows.contains("703Б"))
    }

    @Test
    fun oneWayPageShowsSeatTypesAndPricesInTheChosenCurrencyAndOpensTheCars() {
        val tabs = SearchScreens.openTabs()
        SearchScreens.connectionComesUp(tabs)
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Brest")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        // rowWith returns null when no row contains 703Б, so the !! fails the test here. The fare
        // 2.10 + 0.052 × 348 = 20.196 is expected as "20,2", rounded to one decimal with a decimal
        // comma.
        val row = SearchScreens.texts(list.rowWith("703Б")!!)
        println("[search] one way, 703Б: $row")
        // The stand-in's seated class: 2.10 + 0.052 a km over 348 km.
        assertTrue(row.toString(), row.containsAll(listOf("Minsk-Passazhirsky - Brest-Tsentralny", "Seated", "165 seats", "20,2", "BYN")))

        // The header's currency: the currency sheet.
        list.getChildAt(0).v<View>(R.id.text_currency_selection).performClick()
        // There is no await here. Draining the main looper runs the transaction that adds the
        // currency sheet, so the lookup by tag right after finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = tabs.supportFragmentManager.findFragmentByTag("CURRENCY_DIALOG_TAG") as CurrencyDialog
        val currencies = dialog.requireView().v<RecyclerView>(R.id.recycler_view)
        // The children are read straight after this, so the currency list has to be laid out
        // first.
        testing.layoutAll(currencies)
        (0 until currencies.childCount).map { currencies.getChildAt(it) }
            .first { SearchScreens.texts(it).any { text -> text.contains("USD") } }.performClick()
        // The row is rebound with the new currency later, so the wait polls until USD shows in it.
        SearchScreens.await { SearchScreens.texts(list.rowWith("703Б")!!).contains("USD") }
        // Trace: 20.2 / 2.9718 ≈ 6.797, which the row shows rounded to one decimal as "6,8".
        val inDollars = SearchScreens.texts(list.rowWith("703Б")!!)
        println("[search] one way in USD, 703Б: $inDollars")
        // 20.2 BYN at the stand-in's 2.9718 BYN a dollar.
        assertTrue(inDollars.toString(), inDollars.containsAll(listOf("Seated", "6,8", "USD")))

        // The tap must land on the seat-type view itself, found by its text inside the 703Б row.
        list.rowWith("703Б")!!.withText("Seated")!!.tap()
        // Robolectric only records the started intent, so the order activity is built from that
        // intent and set up here.
        val order = Robolectric.buildActivity(CreateOrderActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        val cars = order.v<RecyclerView>(R.id.rv_cars)
        // More than one row in the car list is taken to mean the cars have loaded.
        SearchScreens.await { rows(cars).size > 1 }
        val carTexts = SearchScreens.texts(order.window.decorView)
        println("[search] cars of 703Б: $carTexts")
        // containsAll compares whole texts, so the title "Choose a car " is matched including its
        // trailing space.
        assertTrue(carTexts.toString(), carTexts.containsAll(listOf("Choose a car ", "703Б", "Choose a car: seated", "Car 1", "55 seats", "Seated")))
    }
}
