/*
 * Buys a travel pass through the stub server, adds a dated unnumbered order for the same login,
 * then opens the NOT ACTIVATED page. It checks that only the pass waits there and that the pass's
 * info button opens the activation sheet. The test finds the sheet by searching the activity's
 * fragments and two levels of child fragments. It waits until the sheet's text shows the pass's
 * etsNum from the stub state, then checks the route, passenger and trip figures.
 */
package orders

import android.view.View
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil

/** The info sheet of a travel pass awaiting activation, from its row's info button on the NOT ACTIVATED page. */
@RunWith(RobolectricTestRunner::class)
class OrderInfoSheetTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun theInfoButtonShowsTheOrderAwaitingActivation() {
        val (tabs, pass) = buyTravelPass(server)
        val orderId = pass.id
        // a ticket for a date is valid as bought: it waits for no activation
        Seed.unnumberedOrder(server.stub, server.stub.tokenFor(basket.BasketPath.LOGIN), date = Seed.tomorrow())
        // page is called again on each use, so each read sees the view that the page holds at that
        // moment.
        val page = notActivatedPage(tabs)
        awaitUntil { page().findViewById<View>(R.id.button_info)?.visibility == View.VISIBLE }
        // Laying out the recycler makes its rows child views, so texts can reach them.
        testing.layoutAll(page().findViewById(R.id.recycler)!!)
        // The dated order's "Trip date" label must be absent, since only the pass waits for
        // activation.
        assertFalse(texts(page()).toString(), texts(page()).contains("Trip date"))
        page().findViewById<View>(R.id.button_info)!!.performClick()

        // This gives null until the sheet is attached, so it is a lambda that awaitUntil can poll.
        val sheet = { tabs.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<BottomSheetOrderForActivationFragment>().firstOrNull()?.view }
        val etsNum = server.stub.state().unnumberedOrder(orderId, basket.BasketPath.LOGIN).etsNum
        // Matching etsNum shows the sheet is bound to this order, not merely created.
        awaitUntil { sheet() != null && texts(sheet()!!).any { it.contains(etsNum) } }
        val shown = texts(sheet()!!)
        println("[info] sheet: $shown")
        assertTrue(shown.toString(), shown.containsAll(listOf("Minsk-Passazhirsky - Molodechno", "Sidorova Olga", "Trips to activate", "3 of 3", "Full")))
    }
}
