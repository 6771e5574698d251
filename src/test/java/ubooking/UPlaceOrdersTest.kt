/*
 * Places an unnumbered order as a signed-in user who has one saved passenger on the stub server.
 * The path runs through the passengers screen, an optional ticket count, the saved-passengers list
 * and Place order. The passenger seeded in the server state is what the list offers. The placed
 * order is read back from that same state, along with the basket id it received. Each step waits
 * on a condition such as a laid-out row or recorded server data, instead of relying on a single
 * idle.
 */
package ubooking

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.order.sort.OrderSortType
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

/** Job 5: a signed-in user picks a saved passenger and places the unnumbered order; the basket opens. */
@RunWith(RobolectricTestRunner::class)
class UPlaceOrdersTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun orderIsPlacedIntoTheBasket() {
        server.stub.addUser("anna", "Secret123")
        // The passenger is saved before the tabs open so the passengers list can offer it. Its
        // last name is what a later wait looks for.
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BLR"))
        val tabs = openTabs()
        // signed in as the app's login does it (LoginViewModel builds the same use case)
        val component = Application.appComponent
        testing.signIn("anna", "Secret123")

        val order = openOrderForTrain(tabs, "2100001", "2100190", OrderSortType.TRAIN)
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as UPassengersDataFragment
        val rows = passengers.requireView().findViewById<RecyclerView>(R.id.rv_unnumbered_passengers_data)!!
        // Handles both starting states: if the order opens with no passenger row, one ticket is
        // added on the count screen so that a row to fill exists.
        if (rows.adapter?.itemCount == 0) {
            passengers.requireView().findViewById<View>(R.id.card_view)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val count = order.supportFragmentManager.findFragmentByTag("UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG")!!
            val counts = count.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            awaitUntil { layout(counts); counts.childCount > 0 }
            counts.getChildAt(0).findViewById<View>(R.id.label_trip_valid_until)!!.performClick()
            shell.reach(count.requireView().findViewById<View>(R.id.apply_button)!!).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        awaitUntil { layout(rows); rows.childCount > 0 }
        // The first row's fill action opens the saved-passengers list, found below by its fragment
        // tag.
        rows.getChildAt(0).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = order.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
        val saved = list.requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { layout(saved); saved.childCount > 0 }
        println("[ubooking] saved passengers: " + texts(list.requireView()))
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Waiting for the last name to appear in a row confirms that the pick filled it.
        awaitUntil { layout(rows); rows.childCount > 0 && texts(rows).any { it.contains("Petrova") } }
        println("[ubooking] passengers: " + texts(passengers.requireView()))

        shell.clickText(passengers.requireView(), "Place order")
        // The server's recorded orders, not the screen, show that the place request arrived.
        awaitUntil { server.stub.state().unnumberedOrders("anna").isNotEmpty() }
        val placed = server.stub.state().unnumberedOrders("anna")
        assertEquals(1, placed.size)
        // The arrival code must equal the one the order was opened with.
        assertEquals("2100190", placed[0].arrStationCode)
        val started = mutableListOf<String>()
        // nextStartedActivity returns each start only once, so class names are collected across
        // polls. If another activity starts before the basket, its name is kept and polling
        // continues until BasketActivity shows up.
        awaitUntil {
            shadowOf(order).nextStartedActivity?.let { started += it.component!!.className }
            BasketActivity::class.java.name in started
        }
        assertNotNull(placed[0].basketId)
    }
}
