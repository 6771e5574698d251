/*
 * Signs a stub user in from the ORDERS tab and checks the tab's contents. The tab's container
 * first holds the signed-out fragment, then a pager of four pages. The companion's helpers are
 * shared with the other order tests. ordersPage reads the fragment nested in the tab's container.
 * texts flattens a view tree into its visible, non-blank strings in depth-first order.
 */
package orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentNotAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil

/** The ORDERS tab from the bottom navigation: the sign-in offer, then, signed in on the login screen, the orders pager. */
@RunWith(RobolectricTestRunner::class)
class OrdersTabTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun signedOutOffersSignInAndSignedInShowsTheOrderPages() {
        server.stub.addUser("ivan", "secret1")
        val tabs = openOrdersTab()
        assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is OrdersFragment)
        // The inner fragment appears after the tab itself, so the test waits for it rather than
        // asserting at once.
        awaitUntil { ordersPage(tabs) is OrdersFragmentNotAuth }
        println("[orders] signed out: " + texts(ordersPage(tabs)!!.requireView()))

        // The login screen signs in and closes; the open orders tab follows the stored token.
        signInFromOrdersTab(tabs, "ivan", "secret1")
        val pager = tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_orders)!!
        assertEquals(4, pager.adapter!!.count)
        println("[orders] tab: " + texts(tabs.window.decorView))
    }

    companion object {
        /**
         * Safe calls return null if either the tab or its inner fragment is not attached yet.
         */
        fun ordersPage(activity: FragmentActivity): Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
                ?.childFragmentManager?.findFragmentById(R.id.orders_tab_container)

        /**
         * Recursion stops at any view that is not VISIBLE, so a hidden group hides all its
         * children. For example, a visible "A" beside an invisible group holding "B" gives ["A"].
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            // Null or blank text adds nothing, so empty labels never appear in the list.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
