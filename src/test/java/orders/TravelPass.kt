package orders

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import basket.BasketPath
import basket.texts
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.robolectric.Shadows.shadowOf
import search.SearchScreens
import search.v
import stub.api.StubState.UnnumberedOrder
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/**
 * A travel pass bought as a user buys it: signed in (BasketPath's user and saved passenger), the timetable
 * Minsk-Passazhirsky - Molodechno, its "All days" page, "buy ticket", the notice's "all clear" (one regional
 * train type sold there: no parameters screen), [trips] trips for the saved passenger, "Place order"; the basket that opens paid by card
 * (BasketPath.payByCard): the ORDERS tab that the success screen's "Go to orders" opens, and the pass.
 */
fun buyTravelPass(server: StubServerRule, trips: Int = 3): Pair<TabsActivity, UnnumberedOrder> {
    val tabs = BasketPath.signedIn(server)
    val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Molodechno")
    SearchScreens.timetableList(container, SearchScreens.TOMORROW)
    container.requireView().v<ViewPager>(R.id.timetable_pager).currentItem = ALL_DAYS
    SearchScreens.timetableList(container, ALL_DAYS)
    val (order, passengers) = BasketPath.buyTicket(tabs, container)
    // the pass's trips are the adult tickets' count: its "+" (label_trip_valid_until)
    val count = order.supportFragmentManager.findFragmentByTag("UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG")!!
    val counts = count.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    awaitUntil { layoutAll(counts); counts.childCount > 0 }
    repeat(trips) { counts.getChildAt(0).findViewById<View>(R.id.label_trip_valid_until)!!.performClick(); idle() }
    shell.reach(count.requireView().findViewById<View>(R.id.apply_button)!!).performClick()
    idle()
    val rows = passengers.requireView().findViewById<RecyclerView>(R.id.rv_unnumbered_passengers_data)!!
    awaitUntil { layoutAll(rows); rows.childCount > 0 }
    rows.getChildAt(0).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
    idle()
    val saved = order.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
        .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
    awaitUntil { layoutAll(saved); saved.childCount > 0 }
    saved.getChildAt(0).performClick()
    awaitUntil { layoutAll(rows); texts(rows.getChildAt(0)).any { it.contains("Sidorova") } }
    shell.clickText(passengers.requireView(), "Place order")
    val placed = BasketPath.placed(tabs, order)
    val pass = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single()
    return BasketPath.payByCard(server, placed) to pass
}

/** The position of the "All days" page in a timetable (the day before, the date, the day after, all days). */
private const val ALL_DAYS = 3

private fun idle() = shadowOf(Looper.getMainLooper()).idle()
