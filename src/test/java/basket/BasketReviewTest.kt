package basket

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.catalog.TrainType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import order.basket.OrderBasketNumbered
import order.basket.OrderBasketUnnumbered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.SearchScreens
import search.v
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * J12: a signed-in user's orders, a numbered one and then two regional tickets, wait in one basket; the
 * station selection's basket button opens it, its rows give their stations and dates; the numbered order and
 * a regional one are deleted and the total to pay follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BasketReviewTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun ordersOfTheUserWaitInOneBasketAndOneIsDeleted() {
        val numbered = BasketPath.numberedOrder(BasketPath.signedIn(server))
        val regional = BasketPath.regionalOrder(numbered.backToSearch(), adults = 2)
        val state = server.stub.state()
        val unnumbered = state.unnumberedOrders(BasketPath.LOGIN)
        val orders = state.numberedOrders(BasketPath.LOGIN) + unnumbered
        assertEquals(3, orders.size)
        assertEquals(orders.map { it.basketId }.toString(), 1, orders.map { it.basketId }.distinct().size)

        // the basket button of the station selection's toolbar (search tab, departure station)
        val tabs = regional.backToSearch()
        tabs.v<View>(R.id.departure_station_selection).performClick()
        awaitUntil { SearchScreens.current(tabs) is StationSelectionFragment }
        val toolbar = SearchScreens.current(tabs)!!.requireView().v<Toolbar>(R.id.toolbar_station_selection_fragment)
        toolbar.menu.performIdentifierAction(R.id.action_basket, 0)
        val activity = Robolectric.buildActivity(BasketActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        val list = loadedList(activity)
        val shown = texts(list)
        println("[basket] texts $shown")
        assertEquals(3, shown.count { it.contains("Sidorova") })
        val total = orders.fold(BigDecimal.ZERO) { sum, o -> sum + o.cost }
        assertTrue(shown.toString(), shown.any { it.contains(total.setScale(2).toPlainString()) })
        // each row's route by its stations; the regional tickets are for tomorrow's date (no time of day), valid
        // until the day after, on a regional economy train; the train leaves Minsk at 06:48 tomorrow
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        val format = SimpleDateFormat("dd.MM", activity.resources.configuration.locales[0])
        val date = format.format(day.time)
        val validUntil = activity.getString(R.string.text_trip_valid_until, 0, format.format(day.apply { add(Calendar.DATE, 1) }.time))
        val rowTexts = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        val regionalRows = rowTexts.filter { validUntil in it }
        assertEquals(shown.toString(), 2, regionalRows.size)
        assertTrue(regionalRows.toString(), regionalRows.all { date in it && "Borisov - Minsk-Vostochny" in it && TrainType.REGIONAL_ECONOMY.typeName() in it })
        val numberedRow = rowTexts.single { "701Б" in it }
        // its car's type in the app's language
        assertTrue(numberedRow.toString(), numberedRow.containsAll(listOf(date, "06:48", "Minsk-Passazhirsky", "Gomel", "Car 1, Seated")))

        // delete the numbered order, then the second regional one: the row's delete button, then "yes" in the app's dialog
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.button_delete_order)?.isShown == true }
        fun delete(row: View) {
            row.findViewById<View>(R.id.button_delete_order)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            awaitUntil { dialog.dialog?.findViewById<View>(R.id.button_yes) != null || dialog.view != null }
            (dialog.view ?: dialog.dialog!!.window!!.decorView).findViewById<View>(R.id.button_yes)!!.performClick()
        }
        delete(rows().single { "701Б" in texts(it) })
        awaitUntil { activity.adapter!!.basketItems.items.none { it is OrderBasketNumbered } }
        assertTrue(state.numberedOrders(BasketPath.LOGIN).isEmpty())
        awaitUntil { layoutAll(list); rows().size == 2 }
        delete(rows().last())
        awaitUntil { activity.adapter!!.basketItems.items.filterIsInstance<OrderBasketUnnumbered>().size == 1 }
        val left = state.basket(orders[0].basketId).orderIds
        assertEquals(1, left.size)
        // the total to pay is the one of the order left
        val rest = state.order(left.single()).cost
        awaitUntil { layoutAll(list); list.findViewById<android.widget.TextView>(R.id.text_basket_total_cost)?.text == rest.setScale(2).toPlainString() }
        println("[basket] after delete " + texts(list))
    }
}

