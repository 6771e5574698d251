package orders

import android.view.View
import android.widget.EditText
import android.widget.TextView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

/** The server's notification for the signed-in user, shown over the tabs at start and confirmed there; then the location is asked. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun aSignedInUserSeesTheirNotificationThenTheLocationRequest() {
        // The user's paid order leaves a notification for the user.
        val orderId = Seed.unnumberedOrder(server.stub, server.stub.addUser("olga", "secret7"))
        // Welcome -> log in -> the tabs that the login screen opens
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_login)!!.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.login_edit_text)!!.setText("olga")
        login.findViewById<EditText>(R.id.password_edit_text)!!.setText("secret7")
        login.findViewById<View>(R.id.button_login)!!.performClick()
        awaitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()

        val dialog = { tabs.supportFragmentManager.fragments.filterIsInstance<UserNotificationDialog>().firstOrNull() }
        awaitUntil { dialog()?.view != null }
        val title = dialog()!!.requireView().findViewById<TextView>(R.id.title_text)!!.text.toString()
        println("[notification] " + title)
        assertTrue(title.contains(orderId.toString()))
        // a regional ticket for a date: its date, no train
        val message = dialog()!!.requireView().findViewById<TextView>(R.id.message_text)!!.text.toString()
        assertTrue(message, message.startsWith("Заказ $orderId (${Seed.tomorrow()}) оплачен"))
        // The location request waits until the notifications are done.
        assertNull(tabs.supportFragmentManager.findFragmentByTag("dialog_info"))

        dialog()!!.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        awaitUntil { server.stub.state().messages("olga").all { it.read } }
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("dialog_info") != null }
    }
}
