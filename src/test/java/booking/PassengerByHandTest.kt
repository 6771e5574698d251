package booking

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.StubServerRule
import testing.awaitUntil

/**
 * A passenger of a numbered order typed by hand — from the row's fill button through
 * the saved passengers' "add" to the passenger form, then picked for the row and ordered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PassengerByHandTest {
    @get:Rule
    val server = StubServerRule()

    private fun idle() { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun current(activity: CreateOrderActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /** Signed in, directories loaded, one seat chosen: the order screen showing the passengers screen. */
    private fun passengersScreen(): ActivityController<CreateOrderActivity> {
        server.stub.addUser("olga", "Secret123")
        testing.signIn("olga", "Secret123")
        testing.loadDirectories() // the directories the pickers list
        val order = BookingSteps.orderController()
        BookingSteps.toPassengers(order.get())
        return order
    }

    /** Row 1's fill button, the saved passengers' "add": the passenger form, the order screen stopped beneath it. */
    private fun openForm(order: ActivityController<CreateOrderActivity>): AddEditPassengerActivity {
        val activity = order.get()
        current(activity)!!.requireView().findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick(); idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
            .requireView().findViewById<View>(R.id.btn_add_new_passenger)!!.performClick(); idle()
        // Minsk -> Gomel is sold at the global price: no language question, the form for Latin names
        val intent = shadowOf(activity).nextStartedActivity
        order.pause().stop()
        return Robolectric.buildActivity(AddEditPassengerActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Back on the order screen: the saved passengers list again, and the one whose text holds [surname] picked for row 1. */
    private fun pickSaved(order: ActivityController<CreateOrderActivity>, surname: String) {
        order.restart().resume(); idle()
        val activity = order.get()
        val saved = activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil {
            idle()
            saved.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            saved.layout(0, 0, 1080, saved.measuredHeight)
            (0 until saved.childCount).any { BookingSteps.texts(saved.getChildAt(it)).any { t -> surname in t } }
        }
        (0 until saved.childCount).map { saved.getChildAt(it) }.first { BookingSteps.texts(it).any { t -> surname in t } }.performClick()
        idle()
    }

    private fun placeOrder(activity: CreateOrderActivity) {
        val screen = current(activity)!!.requireView()
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        screen.findViewById<View>(R.id.btn_place_order)!!.performClick()
    }

    @Test
    fun passengerTypedByHandReachesTheOrder() {
        val order = passengersScreen()
        val form = openForm(order)
        BookingSteps.typePassengerInForm(form, "Ivanova", "Olga", "KH7654321", 1985, 6, 15)
        assertEquals("15.07.1985", form.findViewById<EditText>(R.id.passenger_birthday)!!.text.toString())
        form.findViewById<View>(R.id.btn_passenger_save)!!.performClick()
        awaitUntil { idle(); form.isFinishing }

        pickSaved(order, "Ivanova")
        val activity = order.get()
        awaitUntil { BookingSteps.texts(current(activity)!!.requireView()).any { it.startsWith("Ivanova Olga") } }
        placeOrder(activity)
        awaitUntil { idle(); server.stub.state().numberedOrders("olga").isNotEmpty() }
        val passenger = server.stub.state().numberedOrders("olga").single().tickets.single().passenger!!
        assertEquals(
            listOf("Ivanova", "Olga", "ПБ", "KH7654321", "BLR", "1985-07-15", "F"),
            listOf("lastName", "firstName", "documentType", "documentNumber", "country", "birthday", "sex").map { passenger[it] }
        )
    }

    /**
     * The checks on the way: an emptied surname turns its hint red and nothing is sent; a number
     * not fitting the document type is refused with the server's message in the form's error
     * dialog; a saved passenger without a birthday is not ordered (the order screen's toast).
     */
    @Test
    fun passengerChecks() {
        val order = passengersScreen()
        server.stub.state().savePassenger("olga", null, mapOf(
            "firstName" to "Oleg", "lastName" to "Sidorov", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "country" to "BLR", "sex" to "M"))
        val form = openForm(order)
        BookingSteps.typeInForm(form, R.id.passenger_surname, "Ivanova")
        BookingSteps.typeInForm(form, R.id.passenger_surname, "")
        BookingSteps.typeInForm(form, R.id.passenger_name, "Olga")
        BookingSteps.pickInForm(form, R.id.btn_passenger_document_type, "Passport of a citizen of the Republic of Belarus")
        BookingSteps.typeInForm(form, R.id.passenger_document_number, "12345")
        form.findViewById<View>(R.id.btn_passenger_save)!!.performClick(); idle()
        assertEquals(form.getColor(R.color.errorColor),
            form.findViewById<TextInputLayout>(R.id.btn_passenger_surname)!!.defaultHintTextColor!!.defaultColor)
        assertEquals(1, server.stub.state().passengers("olga").size)
        assertTrue(!form.isFinishing)

        BookingSteps.typeInForm(form, R.id.passenger_surname, "Ivanova")
        form.findViewById<View>(R.id.btn_passenger_save)!!.performClick()
        awaitUntil { idle(); form.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG")?.view != null }
        val refusal = BookingSteps.texts(form.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG")!!.requireView())
        assertTrue(refusal.toString(), refusal.containsAll(listOf("Passenger data error", "Document number does not match ПБ")))
        assertEquals(1, server.stub.state().passengers("olga").size)
        form.finish()

        pickSaved(order, "Sidorov")
        val activity = order.get()
        awaitUntil { BookingSteps.texts(current(activity)!!.requireView()).any { it.startsWith("Sidorov Oleg") } }
        placeOrder(activity)
        awaitUntil { idle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.PASSENGER_21), ShadowToast.getTextOfLatestToast())
        assertTrue(server.stub.state().numberedOrders("olga").isEmpty())
    }
}
