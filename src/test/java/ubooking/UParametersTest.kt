package ubooking

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.catalog.TrainType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.StubServerRule

/** Job 2: with the route's tariffs of two train types, the parameters screen asks for the train type first. */
@RunWith(RobolectricTestRunner::class)
class UParametersTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun trainTypeIsChosenBeforeThePassengers() {
        // Regional-economy trains and a city-line train between the two Minsk stations.
        val order = buyTicket(server, "Minsk-Passazhirsky", "Minsk-Vostochny").order
        assertTrue(order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is PelroRelFragment)
        println("[ubooking] parameters: " + texts(order.window.decorView))

        // Nothing chosen yet: the app's own message
        order.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(order.getString(R.string.pelrorel_validation_message), ShadowToast.getTextOfLatestToast())

        order.findViewById<RadioButton>(R.id.rb_regional_economy_train_type)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        order.findViewById<View>(R.id.btn_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        assertTrue(passengers is UPassengersDataFragment)
        val shown = texts(passengers!!.requireView())
        println("[ubooking] passengers: $shown")
        // Tomorrow's "buy ticket" orders tickets for a date, of the chosen train type.
        assertTrue(shown.toString(), shown.contains(order.getString(R.string.title_unnumbered_tickets_price)))
        assertTrue(shown.toString(), shown.contains(TrainType.REGIONAL_ECONOMY.typeName()))
    }
}
