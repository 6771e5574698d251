/*
 * Signs in twice on one LoginActivity reached from the welcome screen: first with a wrong
 * password, expecting the server's message in the ORDER_PLACING_ERROR_TAG dialog, then with the
 * right one. After the second attempt it waits for the app's settings to hold a token, checks on
 * the stub server that the token belongs to this user, checks the stored e-mail, and expects
 * TabsActivity to be started with the task cleared.
 */
package account

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.authToken
import testing.StubServerRule
import testing.awaitUntil

/** Job 2: log in with login (or e-mail) and password from the welcome screen; a wrong password shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun wrongPasswordShowsTheMessageThenTheRightOneSignsInAndOpensTheTabs() {
        server.stub.addUser("ivanov", "Secret123", "ivanov@mail.example")
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_login)!!.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()

        // The login field gets the e-mail, not the login name, so lookup by e-mail is what is
        // exercised here.
        login.findViewById<EditText>(R.id.login_edit_text)!!.setText("ivanov@mail.example")
        login.findViewById<EditText>(R.id.password_edit_text)!!.setText("wrong")
        login.findViewById<View>(R.id.button_login)!!.performClick()
        awaitUntil { dialogTexts(login, "ORDER_PLACING_ERROR_TAG") != null }
        val error = dialogTexts(login, "ORDER_PLACING_ERROR_TAG")!!
        println("[login] wrong password: $error")
        // Passing the texts as the assertion message prints what the dialog actually showed when
        // the check fails.
        assertTrue(error.toString(), error.contains("Wrong login or password"))

        login.findViewById<EditText>(R.id.password_edit_text)!!.setText("Secret123")
        login.findViewById<View>(R.id.button_login)!!.performClick()
        // The settings object comes from the application's component, so the test reads the same
        // instance the app writes the token into.
        val settings = (Application.appComponent as AppComponent).appSettings
        awaitUntil { settings.authToken.isNotEmpty() }
        // The stored token is one the server gave to this user.
        assertEquals("ivanov", server.stub.state().userByToken(settings.authToken)?.login)
        assertEquals("ivanov@mail.example", settings.userInfo.email)
        awaitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val tabs = shadowOf(login).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, tabs.component!!.className)
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks only that bit, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, tabs.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
