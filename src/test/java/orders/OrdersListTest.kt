package orders

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import java.time.LocalDate
import java.util.Date

/** The UPCOMING page: the user's paid orders of both kinds with their routes and dates, and, offline, the same orders kept from the last load. */
@RunWith(RobolectricTestRunner::class)
class OrdersListTest {
    @get:Rule
    val server = StubServerRule()

    private fun upcoming(tabs: TabsActivity): List<String> {
        val list = ordersTabPage(tabs, OrderTab.UPCOMING)().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { layoutAll(list); list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<android.view.View>(R.id.button_order_details) != null }
        return texts(list)
    }

    @Test
    fun upcomingPageListsThePaidOrdersAlsoOffline() {
        val token = server.stub.addUser("ivan", "secret1")
        Seed.numberedOrder(server.stub, token)
        val tripDate = LocalDate.now(Seed.MINSK).plusDays(3).toString()
        Seed.unnumberedOrder(server.stub, token, date = tripDate)
        // a regional train's ticket, which has its departure time
        val trainDate = LocalDate.now(Seed.MINSK).plusDays(4)
        server.stub.state().order(Seed.unnumberedOrder(server.stub, token, date = trainDate.toString())).departureTime = "08:15"
        val tabs = openOrdersTab()
        signInFromOrdersTab(tabs, "ivan", "secret1")
        val online = upcoming(tabs)
        println("[orders] upcoming: $online")
        assertTrue(online.toString(), online.containsAll(listOf("Minsk-Passazhirsky - Gomel", "Minsk-Passazhirsky - Molodechno", "701Б")))
        // Each row names its train's line (the regional one too).
        assertTrue(online.toString(), online.containsAll(listOf("Interregional business", "Regional economy")) && "Other lines" !in online)
        // The regional order's row gives its trip's date, in the phone's time zone.
        val trip = Date.from(LocalDate.parse(tripDate).atStartOfDay(Seed.MINSK).toInstant())
        assertTrue(online.toString(), online.contains(datetime.DateParser.formatDateWithTime(trip)))
        val train = Date.from(trainDate.atStartOfDay(Seed.MINSK).toInstant())
        assertTrue(online.toString(), online.contains(datetime.DateParser.formatDateWithTime(train, "08:15")))
        // The numbered order's e-registration button gives its hint.
        ordersTabPage(tabs, OrderTab.UPCOMING)().findViewById<android.view.View>(R.id.layout_er_and_number_seats)!!
            .findViewById<android.view.View>(R.id.button_info_left_action)!!.performClick()
        fun hint() = dialogs(tabs.supportFragmentManager).filterIsInstance<by.syvetia.railwayclient.utils.dialogs.InfoDialog>()
            .firstOrNull { it.title == "Electronic registration" }
        awaitUntil { hint()?.dialog?.isShowing == true }
        val hint = texts(hint()!!.requireDialog().window!!.decorView)
        println("[orders] registration hint: $hint")
        assertTrue(hint.toString(), hint.containsAll(listOf("Electronic registration", "The ticket is not registered; electronic registration can be completed")))
        hint()!!.dismiss()

        // Offline, the app opened again lists the orders kept from the last load.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        val reopened = openOrdersTab(online = false)
        val offline = upcoming(reopened)
        println("[orders] upcoming offline: $offline")
        assertEquals(online, offline)
        // and the numbered order's details open from the copy kept while online.
        ordersTabPage(reopened, OrderTab.UPCOMING)().findViewById<android.view.View>(R.id.button_order_details)!!.performClick()
        val details = { reopened.supportFragmentManager.findFragmentByTag("order_details_fragment")?.view }
        awaitUntil { details()?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
        layoutAll(details()!!.findViewById(R.id.recycler)!!)
        assertTrue(texts(details()!!).toString(), texts(details()!!).contains("Minsk-Passazhirsky - Gomel"))
    }
}
