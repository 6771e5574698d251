package orders

import testing.initWorkManager
import android.view.View
import androidx.viewpager.widget.ViewPager
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.ordersPage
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
        initWorkManager()
        val token = server.stub.addUser("ivan", "secret1")
        val orderId = Seed.unnumberedOrder(server.stub, token, "TRIPS", null)
        signIn("ivan", "secret1")
        val tabs = openOrdersTab()
        awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
        val auth = ordersPage(tabs)!!
        auth.requireView().findViewById<ViewPager>(R.id.view_pager_orders)!!.currentItem = 1
        val page = {
            auth.childFragmentManager.fragments.filterIsInstance<OrdersTabFragment>()
                .first { it.requireArguments().getInt("tab") == OrderTab.NOT_ACTIVATED.ordinal }.requireView()
        }
        awaitUntil { page().findViewById<View>(R.id.button_info)?.visibility == View.VISIBLE }
        page().findViewById<View>(R.id.button_info)!!.performClick()

        val sheet = { tabs.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<BottomSheetOrderForActivationFragment>().firstOrNull()?.view }
        val etsNum = server.stub.state().unnumberedOrder(orderId, "ivan").etsNum
        awaitUntil { sheet() != null && texts(sheet()!!).any { it.contains(etsNum) } }
        println("[info] sheet: " + texts(sheet()!!))
        assertTrue(texts(sheet()!!).isNotEmpty())
    }
}
