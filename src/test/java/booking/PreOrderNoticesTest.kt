/*
 * One Robolectric test of a sleeping car's order. Anna is signed in with a saved passenger, the
 * order for the coupe car of 631Б is opened, and the saved passenger fills row 1. The bedding box
 * is clicked off, and the order is placed. The PreOrderDialog, found by its tag, then shows its
 * notices one by one. "Continue" changes the text in the same dialog and sends nothing. "Skip"
 * sends the order, whose single ticket and bedding flag are then checked against the stub's state.
 */
package booking

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import by.rw.client.R
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/**
 * A sleeping car's pre-order notices are shown before the order is placed; "Continue" goes on
 * to the next notice, "Skip" places the order without the rest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PreOrderNoticesTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)


    @Test
    fun sleepingCarNoticeIsReadThenTheOrderIsPlaced() {
        server.stub.addUser("anna", "Secret123")
        // The saved passenger has a birthday and every other field filled, so nothing on the order
        // screen holds the order back.
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BLR", "sex" to "F"))
        // Signing in before the order opens makes the order Anna's, so it is looked up under
        // numberedOrders("anna").
        testing.signIn("anna", "Secret123")

        // Minsk -> Borisov: the night train 631Б, its coupe car (no returns)
        val activity = BookingSteps.openOrder(to = "Borisov", train = "631Б", seatType = 1)
        val screen = BookingSteps.toPassengers(activity).requireView()
        BookingSteps.pickSavedPassenger(activity, screen)
        // The container's fragment is read again after the pick, so the checks use whatever screen
        // it shows now.
        val passengers = current(activity)!!.requireView()
        awaitUntil { BookingSteps.texts(passengers).any { it.contains("Petrova") } }

        // the bedding offered in the ticket's header is declined
        passengers.findViewById<View>(R.id.cb_bedding)!!.performClick()
        passengers.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        passengers.findViewById<View>(R.id.btn_place_order)!!.performClick()
        // Idling the main looper runs the work the click posted before the polling starts.
        shadowOf(Looper.getMainLooper()).idle()
        // The safe cast gives null until the dialog is added with a view, so the wait retries and
        // does not throw.
        awaitUntil { (activity.supportFragmentManager.findFragmentByTag("PRE_ORDER_DIALOG_TAG") as? PreOrderDialog)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PRE_ORDER_DIALOG_TAG") as PreOrderDialog
        val notice = dialog.requireDialog().window!!.decorView
        // info re-reads the text on each call, so the waits below see each new notice in the same
        // dialog.
        fun info() = notice.findViewById<TextView>(R.id.text_info)?.text?.toString()
        awaitUntil { info() == "Electronic registration on this train has its own terms." }
        assertEquals("Continue", notice.findViewById<TextView>(R.id.button_yes)!!.text.toString())
        assertEquals("Skip", notice.findViewById<TextView>(R.id.button_no)!!.text.toString())
        shell.clickText(notice, "Continue")
        awaitUntil { info() == "Tickets for this train cannot be returned." }
        // While a notice is still open, no order has reached the server.
        assertTrue(server.stub.state().numberedOrders("anna").isEmpty())
        shell.clickText(notice, "Skip")
        awaitUntil { server.stub.state().numberedOrders("anna").isNotEmpty() }
        assertEquals(listOf("Petrova"), server.stub.state().numberedOrders("anna").single().tickets.map { it.passenger?.get("lastName") })
        // false because the bedding box was clicked off before placing.
        assertFalse(server.stub.state().numberedOrders("anna").single().bedding)
    }
}
