package ubooking

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.order.sort.OrderSortType
import app.uorder.OrderEntryPoint
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.syvetia.railwayclient.presentation.pelrorel.UTripsInfo
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val tabs = openTabs()
        val date = tomorrow()
        val timetable = searchRoutes("2100001", "2100250", date)
        // The bundle OpenCreateOrderAction gives the order for "buy tickets" after a search
        val trip = UTripsInfo(Station(stationCodeEXP = "2100001"), Station(stationCodeEXP = "2100250"), date)
        val bundle = Bundle().apply {
            putParcelableArrayList("TARIFFS", ArrayList(timetable.tariffs))
            putString("UNNUMBERED_ORDER_TYPE", OrderSortType.TRIPS.name)
            putParcelable("TRIPS_INFO", trip)
            putParcelable("DATE", trip.date)
            putBoolean("CAN_SELECT_MORE_TICKETS", false)
        }
        UCreateOrderActivity.start(tabs, bundle, OrderEntryPoint.FROM_BUYING_TICKET)
        val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, shadowOf(tabs).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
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
        assertTrue(shown.toString(), shown.contains(order.getString(R.string.title_unnumbered_trips_price)))
    }
}
