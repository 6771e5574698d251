/*
 * Drives the profile tab from end to end under Robolectric, against the API server that the rule
 * starts. It checks the signed-out screen, signs in through the login screen, opens each profile
 * entry and then logs out. Each step taps a view and then idles the main looper, so that the
 * fragment transactions the tap posts take effect before the next assertion. The test's state
 * lives in two places: the rule's server, where the user is added before sign-in, and the app's
 * settings, which the logout check polls.
 */
package shell

import android.os.Looper
import android.view.View
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.Application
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
    /**
     * Gives each test its own server and API URL property, and clears both when the test ends.
     */
    @get:Rule
    val server = StubServerRule()

    /**
     * WorkManager has to exist before any activity starts, because Robolectric runs no content
     * provider that would create it.
     */
    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    private fun click(tabs: TabsActivity, id: Int) {
        // The `!!` fails when the id is not inside the current main fragment's view, so each id
        // must belong to the screen shown at that moment.
        tabs.mainFragment()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Profile signed out (login offered, favourites), then signed in from its "Log in": the name, on to
     * passengers, favourites, messages and orders; log out after the question, and the signed-out profile again.
     */
    @Test
    fun profileSignedOutThenIn() {
        val out = openTabs(TabType.PROFILE)
        val signedOut = texts(out.mainFragment()!!.requireView())
        println("[profile] signed out: " + signedOut)
        // The check needs both the expected entries to be present and every signed-in entry to be
        // absent.
        assertTrue(signedOut.toString(), "Log in" in signedOut && "Favourites" in signedOut &&
            listOf("Edit profile", "Log out", "Passengers", "Messages").none { it in signedOut })

        // The user and their names go into the server state before sign-in, so the profile that
        // the login fetches already carries them.
        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        val tabs = signIn("ivan", "secret12")
        // signIn returns a fresh TabsActivity that opens on the search tab, so the profile item
        // must be tapped again.
        tabs.tap(R.id.navigation_profile)
        val shown = texts(tabs.mainFragment()!!.requireView())
        println("[profile] signed in: " + shown)
        assertTrue(shown.toString(), "Ivan Petrov" in shown && "Log in" !in shown)

        // Clicks an entry, checks the pushed fragment's tag, then goes back and idles so that the
        // profile is current again for the next entry.
        fun open(id: Int, tag: String) {
            click(tabs, id)
            assertEquals(tag, tabs.mainFragment()!!.tag)
            tabs.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        open(R.id.btn_passengers, "PASSENGERS_LIST_FRAGMENT_TAG")
        open(R.id.layout_to_favorites, "FAVORITES_FRAGMENT_TAG")
        open(R.id.btn_messages, "MessagingFragment")
        // Orders is not checked through open(), because it switches the selected tab instead of
        // pushing a screen.
        click(tabs, R.id.btn_user_orders)
        // the orders item selected in the tab bar shows the orders tab's own screen
        assertTrue(tabs.mainFragment().toString(), tabs.mainFragment() is by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment)
        assertEquals(R.id.navigation_orders, tabs.binding.navigation.selectedItemId)
        println("[profile] orders: " + texts(tabs.mainFragment()!!.requireView()))

        tabs.tap(R.id.navigation_profile)
        click(tabs, R.id.btn_logout)
        // last() takes the most recently added InformationDialog and throws if none is attached.
        val ask = tabs.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().last()
        println("[profile] logout asks: " + texts(ask.requireView()))
        clickText(ask.requireView(), "Yes")
        // Logout finishes asynchronously, so the test polls the settings for up to the default 30
        // s.
        awaitUntil { !Application.appComponent.appSettings.isLoggedIn() }
        val after = texts(tabs.mainFragment()!!.requireView())
        assertTrue(after.toString(), "Ivan Petrov" !in after && "Log in" in after)
    }
}
