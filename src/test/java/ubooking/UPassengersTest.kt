/*
 * Opens an unnumbered order for one train and, from the passengers screen, opens the ticket-count
 * screen. It adds one adult and a child without a ticket, applies, and then expects two passenger
 * rows and a phone contact that can be selected. RecyclerView children exist only after a layout
 * pass, so each wait calls layout inside its condition before counting. The layout helper here
 * fixes the window size for those passes, and the sibling tests use it as well.
 */
package ubooking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

/** Job 3: the ticket count is chosen on its own screen; the adults share one passenger row, a free child gets its own. */
@RunWith(RobolectricTestRunner::class)
class UPassengersTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun ticketCountGivesPassengerRows() {
        val order = openOrderForTrain(openTabs(), "2100001", "2100190", OrderSortType.TRAIN)
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as UPassengersDataFragment
        passengers.requireView().findViewById<View>(R.id.card_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val count = order.supportFragmentManager.findFragmentByTag("UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG")
        assertTrue(count is UNumberOfPassengersFragment)
        val rows = count!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Re-running layout on each check lets the recycler bind its rows as soon as its data is
        // there.
        awaitUntil { layout(rows); rows.childCount > 0 }
        println("[ubooking] count: " + texts(count.requireView()))

        // one more adult ticket (one is there from the start)
        rows.getChildAt(0).findViewById<View>(R.id.label_trip_valid_until)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout(rows)
        // and a child without a ticket: a second passenger row
        rows.getChildAt(1).findViewById<View>(R.id.label_trip_valid_until)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout(rows)
        // After the two clicks, the adult row, which held one ticket from the start, reads 2, and
        // the child row reads 1.
        assertEquals("1", rows.getChildAt(1).findViewById<TextView>(R.id.button_timetable)!!.text.toString())
        assertEquals("2", rows.getChildAt(0).findViewById<TextView>(R.id.button_timetable)!!.text.toString())
        shell.reach(count.requireView().findViewById<View>(R.id.apply_button)!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = passengers.requireView().findViewById<RecyclerView>(R.id.rv_unnumbered_passengers_data)!!
        // Checks the adapter's item count rather than childCount, so rows that are not laid out
        // still count.
        awaitUntil { layout(list); list.adapter?.itemCount == 2 }
        println("[ubooking] passengers: " + texts(passengers.requireView()))
        passengers.requireView().findViewById<View>(R.id.tv_by_phone)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(passengers.requireView().findViewById<View>(R.id.tv_by_phone)!!.isSelected)
    }
}

/**
 * Measures and lays out the whole window at exactly 1080x1920, so every RecyclerView in it creates
 * and positions its child views. Until such a pass runs, their childCount stays 0.
 */
internal fun layout(view: View) {
    val root = view.rootView as ViewGroup
    root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
    )
    root.layout(0, 0, 1080, 1920)
}
