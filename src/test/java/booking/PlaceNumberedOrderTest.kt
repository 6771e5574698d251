package booking

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import by.rw.client.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** Issue 6 job 4: a signed-in user places the numbered order for the chosen seat and the basket follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PlaceNumberedOrderTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun signedInOrderIsPlacedIntoTheBasket() {
        server.stub.addUser("anna", "Secret123")
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BY", "sex" to "F"))
        // signed in as the app's login does it (LoginViewModel builds the same use case)
        testing.signIn("anna", "Secret123")

        val date = BookingSteps.tomorrow()
        val item = BookingSteps.timetable(date).first { it.isTicketSellingAllowed && it.places.isNotEmpty() }
        val activity = BookingSteps.openOrder(item, date)
        val screen = BookingSteps.toPassengers(activity).requireView()

        // the saved passenger is picked for row 1 from the app's own list of saved passengers
        BookingSteps.pickSavedPassenger(activity, screen)
        awaitUntil { BookingSteps.texts(screen).contains("Petrova Anna ") }
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        screen.findViewById<View>(R.id.btn_place_order)!!.performClick()
        awaitUntil { server.stub.state().numberedOrders("anna").isNotEmpty() }
        val order = server.stub.state().numberedOrders("anna").single()
        assertEquals(listOf("1" to "Petrova"), order.tickets.map { it.seats.joinToString() to it.passenger?.get("lastName") })
        // then the basket opens
        val started = mutableListOf<String>()
        awaitUntil { shadowOf(activity).nextStartedActivity?.let { started += it.component!!.className }; started.any { it.endsWith("BasketActivity") } }
    }
}
