package by.syvetia.railwayclient

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** The start: the launcher's welcome screen, then the tabs, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun welcomeThenContinueOpensTheTabs() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        println("[start] welcome: " + texts(welcome.window.decorView))
        welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, next.component!!.className)

        val tabs = Robolectric.buildActivity(TabsActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container))
        println("[start] tabs: " + texts(tabs.window.decorView))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
