package orders

import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.ordersPage
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.signIn

/** The orders tab's pages: the user's paid orders of both kinds under UPCOMING. */
@RunWith(RobolectricTestRunner::class)
class OrdersListTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun upcomingPageListsThePaidOrders() {
        val token = server.stub.addUser("ivan", "secret1")
        Seed.numberedOrder(server.stub, token)
        Seed.unnumberedOrder(server.stub, token)
        signIn("ivan", "secret1")
        val tabs = openOrdersTab()
        awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
        val recycler = { (ordersPage(tabs)!!.view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_orders)!!)
            .getChildAt(0).findViewById<RecyclerView>(R.id.recycler)!! }
        awaitUntil { recycler().adapter!!.itemCount == 2 }
        println("[orders] upcoming: " + texts(recycler()))
        assertTrue(texts(recycler()).any { it.contains("701") })
        // The upcoming orders are kept for offline use (numbered and unnumbered short orders).
        val database = (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).databaseProvider.get()
        awaitUntil {
            database.orderDao().getShortOrders().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().size == 1
        }
    }
}
