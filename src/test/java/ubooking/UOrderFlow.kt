package ubooking

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentActivity
import app.order.sort.OrderSortType
import app.timetable4.Timetable
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import by.rw.client.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import search.SearchScreens
import search.v
import testing.StubServerRule
import testing.awaitUntil
import java.util.Calendar

/** The trip date the tests order for: tomorrow. */
internal fun tomorrow(): Date {
    val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
    return Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK))
}

/** The tabs, as the program opens them after the welcome screen. */
internal fun openTabs(): TabsActivity = Robolectric.buildActivity(TabsActivity::class.java).setup().get()

/** The route search of the app (RouteRepository against the stand-in) between two stations' express codes. */
internal fun searchRoutes(fromExp: String, toExp: String, date: Date): Timetable {
    var timetable: Timetable? = null
    var error: Throwable? = null
    Application.appComponent.routeRepositoryProvider.get()
        .searchRoutes(Station(stationCodeEXP = fromExp), Station(stationCodeEXP = toExp), date)
        .subscribe({ timetable = it }, { error = it })
    awaitUntil { timetable != null || error != null }
    error?.let { throw it }
    return timetable!!
}

/** The timetable router opens the unnumbered order for a train of the search, as the timetable's train click does. */
internal fun openOrderForTrain(
    host: FragmentActivity, fromExp: String, toExp: String, type: OrderSortType, date: Date = tomorrow()
): UCreateOrderActivity {
    val item = searchRoutes(fromExp, toExp, date).timetableItems.first { it.tariff != null }
    Application.appComponent.createBookingComponent().timetableRouterProvider.get()
        .openUCreateOrder(host, type, item, date)
    val intent = shadowOf(host).nextStartedActivity
    val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return order
}

/** What the timetable's "buy ticket" started: the tabs, the started intent and the order built from it. */
internal class BoughtTicket(val tabs: TabsActivity, val intent: Intent, val order: UCreateOrderActivity)

/**
 * Signed in, the SEARCH tab's [from] - [to] (station names), tomorrow's tab (today's trains are ordered one
 * by one), "buy ticket", the unnumbered info dialog's "all clear": the order the program starts
 * (OpenCreateOrderAction, FROM_BUYING_TICKET) with the page's tariffs.
 */
internal fun buyTicket(server: StubServerRule, from: String, to: String): BoughtTicket {
    server.stub.addUser("anna", "Secret123")
    testing.signIn("anna", "Secret123")
    SearchScreens.seedStations()
    SearchScreens.seedRegionalStations()
    val tabs = SearchScreens.openTabs()
    val container = SearchScreens.findTimetable(tabs, from, to)
    SearchScreens.timetableList(container, SearchScreens.TOMORROW)
    container.requireView().v<ViewPager>(R.id.timetable_pager).currentItem = SearchScreens.TOMORROW
    shadowOf(Looper.getMainLooper()).idle()
    val buy = container.requireView().v<View>(R.id.btn_buy_ticket)
    assertTrue("buy ticket is not shown", buy.isShown)
    buy.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    // The notice on unnumbered tickets comes first (not read yet); its "all clear" goes on.
    val info = container.childFragmentManager.fragments.filterIsInstance<UnnumberedInfoDialog>().single()
    info.dialog!!.findViewById<View>(R.id.tv_all_clear)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()

    val intent = shadowOf(tabs).nextStartedActivity
    val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return BoughtTicket(tabs, intent, order)
}
