package account

import android.view.View
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule

/** Job 1: the first-launch welcome offers log in, and once a choice is made it is not shown again. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun firstLaunchOffersLoginThenNextLaunchGoesStraightToTheTabs() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // First launch: the welcome screen stays and opens nothing by itself.
        assertNull(shadowOf(welcome).nextStartedActivity)

        welcome.findViewById<View>(R.id.btn_login)!!.performClick()
        val login = shadowOf(welcome).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)

        // The next launch opens the tabs at once.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(TabsActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        // Left, the welcome screen closes (noHistory), so Back from the screen it opened does not show it again.
        val info = again.packageManager.getActivityInfo(again.componentName, 0)
        assertTrue(info.flags and android.content.pm.ActivityInfo.FLAG_NO_HISTORY != 0)
    }
}
