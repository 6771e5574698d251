/*
 * Registers a new user through the welcome screen's registration button and RegistrationActivity.
 * The form is filled and submitted after the system clock is advanced, then the test waits for the
 * DIALOG_TAG dialog. It checks that the dialog's text and the server's stored user match the
 * entered data, and that the server accepts the chosen password for that address.
 */
package account

import android.view.View
import android.widget.EditText
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testing.StubServerRule
import testing.awaitUntil
import java.time.Duration

/** Job 4: register with e-mail from the welcome screen; the server keeps the new user, the screen says to check the e-mail. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun registerWithEmailCreatesTheUserAndAsksToConfirmTheEmail() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_registration)!!.performClick()
        val intent = shadowOf(welcome).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, intent.component!!.className)
        // Built from the captured intent so the activity sees the same extras the welcome screen
        // passed.
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        // The button ignores clicks in the first moments after boot (debounce); the device has been on a while.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))

        registration.findViewById<EditText>(R.id.email_edit_text)!!.setText("sidorov@mail.example")
        registration.findViewById<EditText>(R.id.name_edit_text)!!.setText("Ivan")
        registration.findViewById<EditText>(R.id.surname_edit_text)!!.setText("Sidorov")
        registration.findViewById<EditText>(R.id.password_edit_text)!!.setText("Qwerty123")
        registration.findViewById<EditText>(R.id.password_repeat_edit_text)!!.setText("Qwerty123")
        // Without the clock advance above, this click would be dropped by the debounce and no
        // dialog would ever appear.
        registration.findViewById<View>(R.id.btn_registration)!!.performClick()

        awaitUntil { dialogTexts(registration, "DIALOG_TAG") != null }
        val done = dialogTexts(registration, "DIALOG_TAG")!!
        println("[registration] done: $done")
        // Expects some line to contain "sid*", the address's first letters followed by an
        // asterisk, rather than the full e-mail.
        assertTrue(done.toString(), done.any { "sid*" in it })
        // The user is looked up by e-mail, so a null here means the request never reached the
        // server or was stored under another key.
        val user = server.stub.state().user("sidorov@mail.example")
        assertNotNull(user)
        assertEquals("Sidorov", user!!.lastName)
        // A non-null result means the stored password matches the one typed into both password
        // fields.
        assertNotNull(server.stub.state().checkPassword("sidorov@mail.example", "Qwerty123"))
    }
}
