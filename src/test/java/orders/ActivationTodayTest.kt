/*
 * Buys a travel pass, opens its activation screen, chooses today and then a train. It checks which
 * trains are offered, what the server's order records and the route named on the success screen.
 * Each lookup is a local function or lambda that queries the fragment manager again on every call,
 * so each step sees the views that are current. The route text must appear before any row is
 * tapped, because the trains offered depend on the loaded order.
 */
package orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.syvetia.railwayclient.presentation.trips.activation.ActivationSucceedFragment
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import org.junit.Assert.assertEquals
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
import testing.layoutAll

/**
 * A regional-economy travel pass activated for today: "Today", then "Choose a train" offers the pass's trains
 * of the route only (not 7311, regional business, nor the interregional 607Б); the success screen names the route.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationTodayTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun activatingATravelPassForTodayOnAChosenTrain() {
        val (tabs, pass) = buyTravelPass(server)
        val page = notActivatedPage(tabs)
        awaitUntil { page().findViewById<View>(R.id.button_go_to_activation)?.visibility == View.VISIBLE }
        page().findViewById<View>(R.id.button_go_to_activation)!!.performClick()
        fun activation() = tabs.supportFragmentManager.findFragmentByTag(ActivationFragment.TAG)?.view
        // the screen names the pass's route once its order is loaded (the trains offered are that route's)
        awaitUntil { activation()?.let { "Minsk-Passazhirsky - Molodechno" in texts(it) } == true }
        val rows = activation()!!.findViewById<RecyclerView>(R.id.recycler)!!
        // Lays the rows out on each poll until the row holding the button is bound, then clicks
        // it.
        fun tap(id: Int) { awaitUntil { layoutAll(rows); rows.findViewById<View>(id) != null }; rows.findViewById<View>(id)!!.performClick() }
        tap(R.id.button_today)
        tap(R.id.button_select_train)

        // The train list is found under a tag equal to its class's simple name.
        val selection = { tabs.supportFragmentManager.findFragmentByTag(TrainSelectionFragment::class.java.simpleName)?.view }
        awaitUntil { selection() != null }
        val list = selection()!!.findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil(30_000) { layoutAll(list); list.childCount > 0 }
        println("[today] trains: " + texts(selection()!!))
        // childCount counts only attached rows, so this reads the number of each row that
        // layoutAll laid out; the single "6701" means one train was offered.
        val trains = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_train_search_train_number)!!.text.toString() }
        assertEquals(listOf("6701"), trains)
        // The first and only row is chosen before continuing back to the activation screen.
        list.getChildAt(0).performClick()
        shell.reach(selection()!!.findViewById<View>(R.id.button_continue_activation)!!).performClick()
        awaitUntil { activation()!!.findViewById<View>(R.id.button_activate)!!.let { it.isEnabled && it.isClickable } }
        shell.reach(activation()!!.findViewById<View>(R.id.button_activate)!!).performClick()

        val order = server.stub.state().unnumberedOrder(pass.id, basket.BasketPath.LOGIN)
        awaitUntil { order.activatedTripCount == 1 }
        assertEquals(LocalDate.now(ZoneId.systemDefault()), order.tickets[0].departureDate)
        // The server must record both today's date in the device's zone and the chosen train on
        // the first ticket.
        assertEquals("6701", order.tickets[0].train)
        fun screen() = tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        awaitUntil { screen() is ActivationSucceedFragment }
        val shown = screen()!!.requireView().findViewById<View>(R.id.layout_train_info)!!
        println("[today] success: " + texts(shown))
        // The success screen's train block must name the pass's route.
        assertTrue(texts(shown).toString(), "Minsk-Passazhirsky - Molodechno" in texts(shown))
    }
}
