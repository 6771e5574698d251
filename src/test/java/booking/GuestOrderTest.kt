package booking

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Booking J5 for a guest: the empty row's fill button asks for the sign-in; "no" goes on to the
 * passenger form, whose passenger fills the row. After leaving the app and coming back the order
 * goes as a guest's, with the e-mail the footer asks for.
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
    fun guestTypesThePassengerOfAnEmptyRowAndOrders() {
        val order = BookingSteps.orderController()
        val activity = order.get()
        BookingSteps.toPassengers(activity)
        screen(activity).findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick(); idle()
        // the row is empty: nothing to order yet
        assertFalse(screen(activity).findViewById<View>(R.id.btn_place_order)!!.isEnabled)

        // signed out, the fill button asks for the sign-in; "no" goes on to the passenger form
        screen(activity).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick(); idle()
        val login = activity.supportFragmentManager.findFragmentByTag("LOGIN_DIALOG")!!
        assertEquals(listOf(activity.getString(R.string.login_dialog_title), activity.getString(R.string.login_dialog_message_numbered)),
            BookingSteps.texts(login.requireView()).take(2))
        login.requireView().findViewById<View>(R.id.button_no)!!.performClick(); idle()
        val formAsked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddEditPassengerActivity::class.java.name to 1, formAsked.intent.component!!.className to formAsked.requestCode)
        order.pause().stop()

        // the form as Android starts it for a result (it knows its caller): a new passenger typed in
        val formController = Robolectric.buildActivity(AddEditPassengerActivity::class.java, formAsked.intent)
        shadowOf(formController.get()).setCallingActivity(activity.componentName)
        val form = formController.setup().get().also { idle() }
        BookingSteps.typePassengerInForm(form, "Sokolova", "Maria", "KH2345678", 1992, 2, 8)
        form.findViewById<View>(R.id.btn_passenger_save)!!.performClick(); idle()
        assertTrue(form.isFinishing)
        // back on the order screen (the app was left meanwhile): the row holds the typed passenger
        shadowOf(activity).receiveResult(formAsked.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        order.restart().resume(); idle()
        awaitUntil { idle(); BookingSteps.texts(screen(activity)).any { it.startsWith("Sokolova Maria") } }

        // a guest's order needs the e-mail: without it the footer's check says so and nothing is sent
        placeOrder(activity)
        awaitUntil { idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.message_no_email), ShadowToast.getTextOfLatestToast())
        assertTrue(server.stub.state().numberedOrders(StubState.GUEST).isEmpty())

        screen(activity).findViewById<EditText>(R.id.et_email)!!.setText("maria@mail.example")
        placeOrder(activity)
        awaitUntil { idle(); server.stub.state().numberedOrders(StubState.GUEST).isNotEmpty() }
        val placed = server.stub.state().numberedOrders(StubState.GUEST).single()
        assertEquals("maria@mail.example", placed.email)
        assertEquals(listOf("Sokolova", "Maria", "ПБ", "KH2345678", "BLR", "1992-03-08", "F"),
            listOf("lastName", "firstName", "documentType", "documentNumber", "country", "birthday", "sex")
                .map { placed.tickets.single().passenger!![it] })
    }
}
