/*
 * Buys a travel pass and opens its activation screen from the NOT ACTIVATED page. It activates one
 * trip for tomorrow, then checks the order kept in the server's state, the success screen, the way
 * back to the orders and the blank state of a second activation. openActivation does the shared
 * setup and returns the tabs activity, the order id and a lambda that looks the activation
 * fragment up again on each call, so later steps see whatever fragment is current. Every step
 * waits with awaitUntil for the view state it needs.
 */
package orders

import android.view.View
import by.rw.client.R
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.syvetia.railwayclient.presentation.trips.activation.ActivationSucceedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import java.time.LocalDate
import java.time.ZoneId

/** A travel pass under NOT ACTIVATED: its activation screen activates one trip for a chosen day. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    @get:Rule
    val server = StubServerRule()

    /** Buys a travel pass in the app and opens its activation screen from the NOT ACTIVATED page. */
    private fun openActivation(): Triple<by.syvetia.railwayclient.presentation.tabs.TabsActivity, Long, () -> ActivationFragment> {
        val (tabs, pass) = buyTravelPass(server)
        val orderId = pass.id
        val page = notActivatedPage(tabs)
        // page is a function, so each poll reads the page's current view.
        awaitUntil { page().findViewById<View>(R.id.button_go_to_activation)?.visibility == View.VISIBLE }
        page().findViewById<View>(R.id.button_go_to_activation)!!.performClick()
        // The cast fails when no fragment carries the tag, so the lambda is only called after the
        // wait below has seen the view.
        val activation = { tabs.supportFragmentManager.findFragmentByTag(ActivationFragment.TAG) as ActivationFragment }
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag(ActivationFragment.TAG)?.view != null }
        return Triple(tabs, orderId, activation)
    }

    @Test
    fun activatingATravelPassForTomorrowUsesOneTrip() {
        val (tabs, orderId, activation) = openActivation()
        println("[activation] screen: " + texts(activation()!!.requireView()))
        val rows = activation()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)!!
        // layoutAll on each poll binds the recycler's rows, and the tomorrow button sits inside
        // one of them.
        awaitUntil { testing.layoutAll(rows); rows.findViewById<View>(R.id.button_tomorrow) != null }
        rows.findViewById<View>(R.id.button_tomorrow)!!.performClick()
        // Activate must be both enabled and clickable before the tap counts.
        awaitUntil { activation()!!.requireView().findViewById<View>(R.id.button_activate)!!.let { it.isEnabled && it.isClickable } }
        shell.reach(activation()!!.requireView().findViewById<View>(R.id.button_activate)!!).performClick()

        val order = server.stub.state().unnumberedOrder(orderId, basket.BasketPath.LOGIN)
        // The server's order is polled until the activation request has reached it.
        awaitUntil { order.activatedTripCount == 1 }
        // The first ticket's date must be tomorrow in the device's time zone.
        assertEquals(LocalDate.now(ZoneId.systemDefault()).plusDays(1), order.tickets[0].departureDate)
        // the activation gives way to its success screen, whose button goes back to the orders
        fun screen() = tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        awaitUntil { screen() is ActivationSucceedFragment }
        println("[activation] after: " + texts(screen()!!.requireView()))
        // filter keeps the screen's order, so both texts must appear exactly once each, in this
        // order.
        assertEquals(listOf("Regional economy", "Sidorova Olga"), texts(screen()!!.requireView()).filter { it == "Regional economy" || it == "Sidorova Olga" })
        screen()!!.requireView().findViewById<View>(R.id.button_back_to_details)!!.performClick()
        awaitUntil { screen() !is ActivationSucceedFragment && screen() !is ActivationFragment }
        // After one activation the page is polled until it shows "2 of 3".
        awaitUntil { "2 of 3" in texts(notActivatedPage(tabs)()) }

        // the next activation starts from today with no train, not from the last one's tomorrow
        notActivatedPage(tabs)().findViewById<View>(R.id.button_go_to_activation)!!.performClick()
        awaitUntil { activation()?.view?.findViewById<View>(R.id.button_activate)?.isClickable == true }
        val again = activation()!!.requireView()
        awaitUntil { testing.layoutAll(again.findViewById(R.id.recycler)!!); again.findViewById<View>(R.id.button_select_train) != null }
        println("[activation] again: " + texts(again))
        // A new screen must show a date starting with "Today" and "No train chosen", with activate
        // disabled until a train is picked.
        assertTrue(texts(again).toString(), texts(again).any { it.startsWith("Today") } && "No train chosen" in texts(again))
        assertFalse(again.findViewById<View>(R.id.button_activate)!!.isEnabled)
    }
}
