package orders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentNotAuth
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil
import testing.signIn

/** The ORDERS tab from the bottom navigation: the sign-in offer, then, signed in, the orders pager. */
@RunWith(RobolectricTestRunner::class)
class OrdersTabTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun signedOutOffersSignInAndSignedInShowsTheOrderPages() {
        server.stub.addUser("ivan", "secret1")
        val tabs = openOrdersTab()
        assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is OrdersFragment)
        awaitUntil { ordersPage(tabs) is OrdersFragmentNotAuth }

        tabs.findViewById<View>(R.id.button_login_from_orders)!!.performClick()
        val loginIntent = shadowOf(tabs).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        // The login screen's own sign-in stores the tokens; the open orders tab follows the stored token.
        signIn("ivan", "secret1")
        // The stored token reaches the orders tab: it now shows the pages of orders.
        awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
        val pager = tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_orders)!!
        assertEquals(4, pager.adapter!!.count)
        println("[orders] tab: " + texts(tabs.window.decorView))
    }

    companion object {
        fun ordersPage(activity: FragmentActivity): Fragment? =
            activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
                ?.childFragmentManager?.findFragmentById(R.id.orders_tab_container)

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
