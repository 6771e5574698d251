package orders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import testing.layoutAll

/** A travel pass activated for today: the train is chosen on the train selection screen. */
@RunWith(RobolectricTestRunner::class)
class ActivationTodayTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun activatingATravelPassForTodayOnAChosenTrain() {
        val (tabs, pass) = buyTravelPass(server)
        val orderId = pass.id
        val page = notActivatedPage(tabs)
        awaitUntil { page().findViewById<View>(R.id.button_go_to_activation)?.visibility == View.VISIBLE }
        page().findViewById<View>(R.id.button_go_to_activation)!!.performClick()
        val activation = { tabs.supportFragmentManager.findFragmentByTag(ActivationFragment.TAG) as ActivationFragment }
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag(ActivationFragment.TAG)?.view != null }

        activation().onDateSelected(Calendar.getInstance())
        activation().onSelectTrainClick()
        val selection = { tabs.supportFragmentManager.findFragmentByTag(TrainSelectionFragment::class.java.simpleName) as TrainSelectionFragment? }
        awaitUntil { selection()?.view != null }
        val list = selection()!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil(30_000) { layoutAll(list); (list.adapter?.itemCount ?: 0) > 0 }
        println("[today] trains: " + texts(selection()!!.requireView()))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val chosen = row.findViewById<android.widget.TextView>(R.id.tv_train_search_train_number)!!.text.toString()
        row.performClick()
        selection()!!.requireView().findViewById<View>(R.id.button_continue_activation)!!.performClick()
        awaitUntil { activation().requireView().findViewById<View>(R.id.button_activate)!!.isEnabled }
        activation().requireView().findViewById<View>(R.id.button_activate)!!.performClick()

        val order = server.stub.state().unnumberedOrder(orderId, basket.BasketPath.LOGIN)
        awaitUntil { order.activatedTripCount == 1 }
        assertEquals(LocalDate.now(ZoneId.systemDefault()), order.tickets[0].departureDate)
        assertEquals(chosen, order.tickets[0].train)
    }
}
