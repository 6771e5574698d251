package booking

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import android.os.Looper
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/**
 * Booking J5: a signed-in user places the numbered order for the chosen seat, after leaving the app
 * with the row filled and coming back, and the basket follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PlaceNumberedOrderTest {
    @get:Rule
    val server = StubServerRule()

    /** Anna, signed in, at the passengers screen of the order with her saved passenger in row 1: the order and the screen. */
    private fun rowFilledWithSavedPassenger(): Pair<ActivityController<CreateOrderActivity>, View> {
        server.stub.addUser("anna", "Secret123")
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BLR", "sex" to "F"))
        // signed in on the login screen that the welcome screen's "Log in" opens
        val order = BookingSteps.orderController(login = "anna" to "Secret123")
        val screen = BookingSteps.toPassengers(order.get()).requireView()

        // the saved passenger is picked for row 1 from the app's own list of saved passengers
        BookingSteps.pickSavedPassenger(order.get(), screen)
        awaitUntil { BookingSteps.texts(screen).contains("Petrova Anna ") }
        return order to screen
    }

    @Test
    fun signedInOrderIsPlacedIntoTheBasket() {
        val (order, screen) = rowFilledWithSavedPassenger()
        val activity = order.get()
        // the app is left and opened again: the filled row may still be ordered
        order.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        val placeOrder = screen.findViewById<View>(R.id.btn_place_order)!!
        assertTrue(placeOrder.isEnabled)
        placeOrder.performClick()
        awaitUntil { server.stub.state().numberedOrders("anna").isNotEmpty() }
        val placed = server.stub.state().numberedOrders("anna").single()
        assertEquals(listOf("1" to "Petrova"), placed.tickets.map { it.seats.joinToString() to it.passenger?.get("lastName") })
        // then the basket opens
        val started = mutableListOf<String>()
        awaitUntil { shadowOf(activity).nextStartedActivity?.let { started += it.component!!.className }; started.any { it.endsWith("BasketActivity") } }
    }

    /** The server can't be reached as the order is placed: the screen says why, and the app carries on. */
    @Test
    fun anUnreachableServerIsReportedOnPlacing() {
        val (order, screen) = rowFilledWithSavedPassenger()
        val activity = order.get()
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        server.stub.stop()
        screen.findViewById<View>(R.id.btn_place_order)!!.performClick()
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG") != null }
        val error = activity.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG") as androidx.fragment.app.DialogFragment
        val shown = BookingSteps.texts(error.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.contains("The order could not be placed"))
    }
}
