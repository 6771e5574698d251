package orders

import android.view.View
import android.widget.TextView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.api.StubState
import testing.StubServerRule
import testing.awaitUntil

/** The server's notification for the user, shown over the tabs at start and confirmed there. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun aGuestSeesThePaidOrderNotificationAndConfirmsIt() {
        // A guest's paid order leaves a notification for the guest session.
        val orderId = Seed.unnumberedOrder(server.stub, "")
        val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        val dialog = { tabs.supportFragmentManager.fragments.filterIsInstance<UserNotificationDialog>().firstOrNull() }
        awaitUntil { dialog()?.view != null }
        val title = dialog()!!.requireView().findViewById<TextView>(R.id.title_text)!!.text.toString()
        println("[notification] " + title)
        assertTrue(title.contains(orderId.toString()))

        dialog()!!.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        awaitUntil { server.stub.state().messages(StubState.GUEST).all { it.read } }
    }
}
