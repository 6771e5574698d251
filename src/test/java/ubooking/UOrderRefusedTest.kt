/*
 * Places an unnumbered order for a train dated two days back and checks how the refusal is
 * handled. A passenger is saved on the server before sign-in. The order screen is opened through
 * openOrderForTrain with the past date, and the passenger is picked from the saved list. After
 * "Place order", the test polls until ErrorDialog is created, reads its window's texts, and then
 * confirms in the server state that no order was stored.
 */
package ubooking

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil
import java.util.Calendar

/** A train of a day gone by: the server refuses the order, the app shows its error dialog and no order is stored. */
@RunWith(RobolectricTestRunner::class)
class UOrderRefusedTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun refusedOrderShowsTheErrorDialog() {
        server.stub.addUser("ivan", "Secret123")
        server.stub.state().savePassenger("ivan", null, mapOf(
            "firstName" to "Ivan", "lastName" to "Sidorov", "documentType" to "ПБ",
            "documentNumber" to "MP7654321", "birthday" to "1985-02-03", "country" to "BLR"))
        // Builds TabsActivity directly, to serve as the host activity from which the order screen
        // is started.
        val tabs = openTabs()
        // Signs in through LoginUseCase directly rather than through the login screens.
        testing.signIn("ivan", "Secret123")
        // Subtracting by day of year wraps months and years: on January 1 it gives December 30 of
        // the previous year.
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
        val past = Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK))

        val order = openOrderForTrain(tabs, "2100001", "2100190", OrderSortType.TRAIN, past)
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as UPassengersDataFragment
        val rows = passengers.requireView().findViewById<RecyclerView>(R.id.rv_unnumbered_passengers_data)!!
        // Polls, laying the list out again on each pass, until at least one row is bound.
        awaitUntil { layout(rows); rows.childCount > 0 }
        // The first row's fill control opens the list of saved passengers.
        rows.getChildAt(0).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = order.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
        val saved = list.requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { layout(saved); saved.childCount > 0 }
        // Picks the first saved row, which is the only passenger saved for this user.
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Waits until the order row shows the chosen passenger's surname.
        awaitUntil { layout(rows); texts(rows).any { it.contains("Sidorov") } }

        // clickText matches the exact label among visible views and fails if nothing matches.
        shell.clickText(passengers.requireView(), "Place order")
        var dialog: DialogFragment? = null
        // Polls until the ErrorDialog fragment is attached and its dialog has been created.
        awaitUntil {
            dialog = order.supportFragmentManager.fragments.filterIsInstance<ErrorDialog>().firstOrNull()
            dialog?.dialog != null
        }
        // The dialog's content lives in its own window, so its texts are read from that window's
        // decor view.
        val shown = texts(dialog!!.dialog!!.window!!.decorView)
        println("[ubooking] refused: $shown")
        assertTrue(shown.toString(), shown.any { it.contains("past") })
        assertTrue(server.stub.state().unnumberedOrders("ivan").isEmpty())
    }
}
