/*
 * Drives password recovery through real activities under Robolectric against the stub server. A
 * user is seeded, the login screen's forgot-password button must start EmailActivity, and that
 * activity is built from the captured intent, given the address and submitted. Because the server
 * call finishes asynchronously, the test polls for the result dialog, then checks its text and
 * that the server recorded one message.
 */
package account

import android.view.View
import android.widget.EditText
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.EmailActivity
import by.syvetia.railwayclient.presentation.signup.LoginActivity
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

/** Job 5: "forgot password" on the login screen asks the server to send a recovery to the user's e-mail. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun forgotPasswordSendsTheRecoveryAndSaysSo() {
        server.stub.addUser("petrov", "Secret123", "petrov@mail.example")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_forgot_password)!!.performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(EmailActivity::class.java.name, intent.component!!.className)

        val email = Robolectric.buildActivity(EmailActivity::class.java, intent).setup().get()
        println("[forgot] screen: " + texts(email.window.decorView))
        email.findViewById<EditText>(R.id.password_layout)!!.setText("petrov@mail.example")
        email.findViewById<View>(R.id.btn_continue)!!.performClick()

        // dialogTexts returns null until a DialogFragment under DIALOG_TAG exists, so this waits
        // until the app has handled the server's answer.
        awaitUntil { dialogTexts(email, "DIALOG_TAG") != null }
        println("[forgot] done: " + dialogTexts(email, "DIALOG_TAG"))
        assertTrue(dialogTexts(email, "DIALOG_TAG")!!.contains(email.getString(R.string.password_reset_instruction)))
        // The stand-in sends the recovery as a message to the user.
        assertEquals(1, server.stub.state().messages("petrov").size)
    }
}
