package booking

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stub.api.StubState
import testing.StubServerRule
import testing.awaitUntil

/**
 * Issue 6 jobs 1 and 4 for a guest. Signed out, the row's fill button only offers the sign-in
 * (ShowLoginOrContinue -> LoginDialog, whose "no" just closes it): a guest fills no empty row.
 * A guest with a filled row (the session ended after the pick) changes its passenger in the form
 * opened for a result, which hands it back to the row; the order then goes as a guest's, with
 * the e-mail the footer asks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GuestOrderTest {
    @get:Rule
    val server = StubServerRule()

    private fun idle() { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun screen(activity: CreateOrderActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!.requireView()

    private fun placeOrder(activity: CreateOrderActivity) {
        screen(activity).findViewById<View>(R.id.btn_place_order)!!.performClick(); idle()
    }

    @Test
    fun guestChangesThePassengerInTheFormAndOrders() {
        server.stub.addUser("anna", "Secret123")
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BY", "sex" to "F"))
        testing.loadDirectories()
        val component = BookingSteps.component
        val date = BookingSteps.tomorrow()
        val item = BookingSteps.timetable(date).first { it.isTicketSellingAllowed && it.places.isNotEmpty() }
        val order = BookingSteps.orderController(item, date)
        val activity = order.get()
        BookingSteps.toPassengers(activity)

        // signed out, the fill button asks for the sign-in; its "yes" opens the login screen
        screen(activity).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick(); idle()
        val login = activity.supportFragmentManager.findFragmentByTag("LOGIN_DIALOG")!!
        assertEquals(listOf("Log in", "Log in to order tickets with seats."), BookingSteps.texts(login.requireView()).take(2))
        login.requireView().findViewById<View>(R.id.button_yes)!!.performClick(); idle()
        val asked = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name to "UPASSENGERS", asked.component!!.className to asked.getStringExtra("MODE"))

        // signed in (the login screen's use case), the saved passenger is picked for row 1
        testing.signIn("anna", "Secret123")
        BookingSteps.pickSavedPassenger(activity, screen(activity))
        awaitUntil { BookingSteps.texts(screen(activity)).any { it.startsWith("Petrova Anna") } }

        // the session ends (the app drops a refused token so): a guest with a filled row
        component.appSettings.clearToken()
        screen(activity).findViewById<View>(R.id.tv_list_item_passenger_data_change)!!.performClick(); idle()
        val formAsked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, formAsked.requestCode)
        order.pause().stop()
        // the form as Android starts it for a result: it knows its caller
        val formController = Robolectric.buildActivity(AddEditPassengerActivity::class.java, formAsked.intent)
        shadowOf(formController.get()).setCallingActivity(activity.componentName)
        val form = formController.setup().get().also { idle() }
        form.findViewById<EditText>(R.id.passenger_surname)!!.setText("Sokolova")
        form.findViewById<View>(R.id.btn_passenger_save)!!.performClick(); idle()
        assertTrue(form.isFinishing)
        assertEquals(0, server.stub.state().passengers("anna").count { it.fields["lastName"] == "Sokolova" })
        shadowOf(activity).receiveResult(formAsked.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        order.restart().resume(); idle()
        awaitUntil { idle(); BookingSteps.texts(screen(activity)).any { it.startsWith("Sokolova Anna") } }

        // a guest's order needs the e-mail: without it the footer's check says so and nothing is sent
        screen(activity).findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        placeOrder(activity)
        awaitUntil { idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.message_no_email), ShadowToast.getTextOfLatestToast())
        assertTrue(server.stub.state().numberedOrders(StubState.GUEST).isEmpty())

        screen(activity).findViewById<EditText>(R.id.et_email)!!.setText("anna@mail.example")
        placeOrder(activity)
        awaitUntil { idle(); server.stub.state().numberedOrders(StubState.GUEST).isNotEmpty() }
        val placed = server.stub.state().numberedOrders(StubState.GUEST).single()
        assertEquals("anna@mail.example", placed.email)
        assertEquals(listOf("Sokolova", "Anna", "MP1234567"),
            listOf("lastName", "firstName", "documentNumber").map { placed.tickets.single().passenger!![it] })
        assertTrue(server.stub.state().numberedOrders("anna").isEmpty())
    }
}
