package shell

import android.os.Looper
import android.view.View
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    private fun click(tabs: TabsActivity, id: Int) {
        tabs.mainFragment()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Profile signed out (login offered), then signed in: the name, on to passengers and favourites; log out. */
    @Test
    fun profileSignedOutThenIn() {
        val out = openTabs(TabType.PROFILE)
        assertTrue(out.mainFragment()!!.requireView().findViewById<View>(R.id.no_profile_layout)!!.visibility == View.VISIBLE)
        click(out, R.id.btn_login_from_profile)
        assertEquals(LoginActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)

        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        signIn("ivan", "secret12")
        val tabs = openTabs(TabType.PROFILE)
        val shown = texts(tabs.window.decorView)
        assertTrue(shown.toString(), "Ivan Petrov" in shown)
        assertTrue(tabs.mainFragment()!!.requireView().findViewById<View>(R.id.no_profile_layout)!!.visibility != View.VISIBLE)

        click(tabs, R.id.btn_passengers)
        assertEquals("PASSENGERS_LIST_FRAGMENT_TAG", tabs.mainFragment()!!.tag)
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.layout_to_favorites)
        assertEquals("FAVORITES_FRAGMENT_TAG", tabs.mainFragment()!!.tag)
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.btn_messages)
        assertEquals("MessagingFragment", tabs.mainFragment()!!.tag)
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.btn_user_orders)
        // the orders item selected in the tab bar shows the orders tab's own screen
        assertTrue(tabs.mainFragment().toString(), tabs.mainFragment() is by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment)
        assertEquals(R.id.navigation_orders, tabs.binding.navigation.selectedItemId)
        println("[profile] orders: " + texts(tabs.mainFragment()!!.requireView()))

        val again = openTabs(TabType.PROFILE)
        click(again, R.id.btn_logout)
        val ask = again.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().last()
        println("[profile] logout asks: " + texts(ask.requireView()))
        ask.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        awaitUntil { !Application.appComponent.appSettings.isLoggedIn() }
    }
}
