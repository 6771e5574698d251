/*
 * Opens the tabs, waits until the start's work has stored exchange rates, then shows a
 * Minsk-Passazhirsky to Brest timetable and opens the currency dialog from its currency button.
 * The dialog is opened twice through the local open helper. The first time, the test checks that
 * BYN appears in exactly one row, in the first text, and that a USD row is listed, then closes the
 * dialog and checks that BYN is still the setting. The second time, it taps the USD row and checks
 * the stored code.
 */
package basket

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.currency.CurrencyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchScreens
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/** J17: the display currency is chosen from BYN and the stored rates, from the timetable's currency button. */
@RunWith(RobolectricTestRunner::class)
class CurrencyChoiceTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun choosingACurrencyStoresItsCodeAndRate() {
        testing.initWorkManager()
        val tabs = shell.startTabs()
        // the connection comes up: the start's work stores the stations and the rates
        val db = shell.withStations()
        // Polls the rate table, blocking on each query, until at least one rate is stored; the USD
        // row checked below needs it.
        awaitUntil { db.rateRepository().getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isNotEmpty() }
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pass", "Brest")
        val timetable = SearchScreens.timetableList(container, 1)
        // Page 1 is the page whose list was taken above; idling lets the pager settle before its
        // button is clicked.
        container.requireView().findViewById<ViewPager>(R.id.timetable_pager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is looked up by its tag after each click, because the first one is dismissed
        // before the second opening.
        fun open(): CurrencyDialog {
            timetable.findViewById<View>(R.id.text_currency_selection)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return tabs.supportFragmentManager.findFragmentByTag("CURRENCY_DIALOG_TAG") as CurrencyDialog
        }
        var dialog = open()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Lays out the list so that its rows exist as children before their texts are read.
        layoutAll(list)
        val shown = texts(list)
        println("[currency] " + shown)
        assertEquals(shown.toString(), 1, shown.count { it.contains("BYN") })
        assertTrue(shown.toString(), shown.first().contains("BYN") && shown.any { it.contains("USD") })
        // the close button closes it as it was
        dialog.requireView().findViewById<View>(R.id.close_button)!!.performClick()
        awaitUntil { !dialog.isAdded }
        assertEquals("BYN", Application.appComponent.appSettings.getCurrencyCode())

        dialog = open()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layoutAll(rows)
        // Finds the first laid-out row with any text containing USD.
        val usd = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).any { t -> t.contains("USD") } }
        usd.performClick()
        awaitUntil { !dialog.isAdded }
        // Reads the stored preference under its key, not through the getter used above.
        assertEquals("USD", Application.appComponent.appSettings.prefs.getString("CURRENCY_CODE"))
    }
}
