package orders

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import java.util.Calendar

/** The archive's filter, opened from the PAST page's filter button: it counts, and the page then lists, only the orders that departed from the chosen date on. */
@RunWith(RobolectricTestRunner::class)
class ArchiveFilterTest {
    @get:Rule
    val server = StubServerRule()

    /** The express numbers of the orders that the PAST page lists, once it shows [count] of them. */
    private fun pastOrders(tabs: TabsActivity, count: Int): Set<String> {
        val list = { ordersTabPage(tabs, OrderTab.PAST)().findViewById<RecyclerView>(R.id.recycler)!! }
        awaitUntil { layoutAll(list()); list().adapter!!.itemCount == count && list().findViewById<View>(R.id.button_order_details) != null }
        println("[archive] past: " + texts(list()))
        return (0 until count).map { (list().adapter as orders.ui.OrdersAdapter).state.getItem(it) as orders.NumberedOrder }
            .map { it.expressNum!! }.toSet()
    }

    @Test
    fun theFilterListsTheOrdersFromTheChosenDepartureDate() {
        val token = server.stub.addUser("ivan", "secret1")
        val express = listOf(10L, 40L, 70L).map { Seed.pastNumberedOrder(server.stub, token, it) }
            .map { server.stub.state().numberedOrder(it, "ivan").expressNum }
        val tabs = openOrdersTab()
        signInFromOrdersTab(tabs, "ivan", "secret1")
        assertEquals(express.toSet(), pastOrders(tabs, 3))
        // their tickets were not registered (R0): each row says so
        assertEquals(setOf("Electronic registration", "Not registered"), texts(ordersTabPage(tabs, OrderTab.PAST)()).filter { "egist" in it }.toSet())

        ordersTabPage(tabs, OrderTab.PAST)().findViewById<View>(R.id.button_filter)!!.performClick()
        val filter = { tabs.supportFragmentManager.findFragmentByTag("archive_filtration_fragment")?.view }
        awaitUntil { filter() != null }
        println("[archive] filter: " + texts(filter()!!))
        val from = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -50) }
        val shownFrom = { filter()!!.findViewById<android.widget.TextView>(R.id.text_selected_date_departure_min)!!.text.toString() }
        fun pickFrom() {
            filter()!!.findViewById<View>(R.id.button_select_date_departure_min)!!.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH))
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        pickFrom()
        // The screen shows the chosen date beside its button; Clear empties it, and it is chosen again.
        assertEquals(datetime.formatShortDate(from), shownFrom())
        filter()!!.findViewById<View>(R.id.button_clear)!!.performClick()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("", shownFrom())
        pickFrom()
        // The count is of the orders that the page will list (40 days back is counted too).
        val found = { filter()!!.findViewById<android.widget.TextView>(R.id.orders_found_text)!!.text.toString() }
        awaitUntil { found().isNotEmpty() }
        assertEquals("2 orders found", found())
        filter()!!.findViewById<View>(R.id.button_apply_filters)!!.performClick()

        // Back on the PAST page, the archive is loaded again through the saved filter.
        assertEquals(express.take(2).toSet(), pastOrders(tabs, 2))
    }
}
