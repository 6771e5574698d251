/*
 * Opens the ticket-count screen of an unnumbered order and opens the privilege list from the third
 * row's hint. It then picks the first privilege and checks that the hint names it and that the row
 * then takes a ticket. Both lists are laid out inside their waits, since their rows exist only
 * after layout. The privilege's name is read before the click so it can be compared after the
 * pick.
 */
package ubooking

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.upassengersdata.privilege.PrivilegeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

/** Job 4: a reduced fare is picked from the route's privileges for the preferential tickets. */
@RunWith(RobolectricTestRunner::class)
class UPrivilegeTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun privilegeIsPickedForPreferentialTickets() {
        val order = openOrderForTrain(openTabs(), "2100001", "2100190", OrderSortType.TRAIN)
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as UPassengersDataFragment
        passengers.requireView().findViewById<View>(R.id.card_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val count = order.supportFragmentManager.findFragmentByTag("UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG")!!
        val rows = count.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // More than two children are required so that index 2, the third row, exists.
        awaitUntil { layout(rows); rows.childCount > 2 }
        // the preferential row (third): its hint opens the privileges
        shell.reach(rows.getChildAt(2).findViewById<View>(R.id.tv_number_of_passengers_hint)!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val privilege = order.supportFragmentManager.findFragmentByTag("PRIVILEGE_FRAGMENT_TAG")
        assertTrue(privilege is PrivilegeFragment)
        val list = privilege!!.requireView().findViewById<RecyclerView>(R.id.rv_privileges)!!
        awaitUntil { layout(list); list.childCount > 0 }
        println("[ubooking] privileges: " + texts(privilege.requireView()))
        val name = list.getChildAt(0).findViewById<TextView>(R.id.tv_privilege)!!.text.toString()
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Waits again because the pick may rebind the count rows. The hint is then read from the
        // current view at index 2.
        awaitUntil { layout(rows); rows.childCount > 2 }
        val hint = rows.getChildAt(2).findViewById<TextView>(R.id.tv_number_of_passengers_hint)!!.text.toString()
        println("[ubooking] count after privilege: " + texts(count.requireView()))
        assertTrue(hint, hint.contains(name))
        rows.getChildAt(2).findViewById<View>(R.id.label_trip_valid_until)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        layout(rows)
        // One click on that row's control leaves its count at 1.
        assertEquals("1", rows.getChildAt(2).findViewById<TextView>(R.id.button_timetable)!!.text.toString())
    }
}
