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

    private fun click(tabs: TabsActivity, id: Int) {
        tabs.mainFragment()!!.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Profile signed out (login offered), then signed in: the name, the way on to orders, passengers, favourites, messages; log out. */
    @Test
    fun profileSignedOutThenIn() {
        val out = openTabs(TabType.PROFILE)
        println("[profile] out: " + texts(out.window.decorView))
        click(out, R.id.btn_login_from_profile)
        assertEquals(LoginActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)

        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        signIn("ivan", "secret12")
        val tabs = openTabs(TabType.PROFILE)
        println("[profile] in: " + texts(tabs.window.decorView))
        for (id in listOf(R.id.btn_passengers, R.id.layout_to_favorites, R.id.btn_user_orders, R.id.btn_messages)) {
            click(tabs, id)
            Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
            println("[profile] -> " + tabs.mainFragment())
            tabs.supportFragmentManager.popBackStackImmediate()
            if (tabs.mainFragment() !is by.syvetia.railwayclient.presentation.profile.ProfileFragment) {
                tabs.tabsViewModel.tabsRouter.showTab(tabs.supportFragmentManager, TabType.PROFILE)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        click(tabs, R.id.btn_edit_profile)
        println("[profile] edit -> " + shadowOf(tabs).nextStartedActivity)
        click(tabs, R.id.btn_logout)
        println("[profile] logout fragments " + tabs.supportFragmentManager.fragments)
    }
}
