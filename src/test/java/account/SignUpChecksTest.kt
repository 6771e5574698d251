/*
 * Covers the checks around the sign-in, registration and recovery screens. For login, the test
 * checks two local refusals: empty fields, then a Cyrillic login. For registration, a helper fills
 * and submits the form, and another polls while moving the main looper's clock so queued snackbars
 * appear. Mismatched passwords and a Cyrillic e-mail must be refused without creating a user. A
 * taken e-mail must bring the server's refusal. For recovery, an unknown login must show the
 * server's error and send no message.
 */
package account

import android.view.View
import android.widget.EditText
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.EmailActivity
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import testing.StubServerRule
import testing.awaitUntil
import java.time.Duration

/** The checks the sign-in, sign-up and recovery screens make before and after asking the server. */
@RunWith(RobolectricTestRunner::class)
class SignUpChecksTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun loginRefusesEmptyFieldsAndForeignCharactersWithoutAskingTheServer() {
        // Built without an intent and clicked with every field empty, so only the screen's own
        // check can answer.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.button_login)!!.performClick()
        awaitUntil { dialogTexts(login, "ORDER_PLACING_ERROR_TAG") != null }
        assertTrue(dialogTexts(login, "ORDER_PLACING_ERROR_TAG")!!.contains(login.getString(R.string.fill_all_fields)))
        (login.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG") as androidx.fragment.app.DialogFragment).dismiss()
        // Running the pending transaction removes the dismissed dialog now; otherwise
        // findFragmentByTag would still find it and the next wait would pass at once on the old
        // texts.
        login.supportFragmentManager.executePendingTransactions()

        // Cyrillic letters in the login must be refused with the format message while the password
        // is valid.
        login.findViewById<EditText>(R.id.login_edit_text)!!.setText("иванов")
        login.findViewById<EditText>(R.id.password_edit_text)!!.setText("Secret123")
        login.findViewById<View>(R.id.button_login)!!.performClick()
        awaitUntil { dialogTexts(login, "ORDER_PLACING_ERROR_TAG") != null }
        assertTrue(dialogTexts(login, "ORDER_PLACING_ERROR_TAG")!!.contains(login.getString(R.string.invalid_login_email_invalid_format)))
    }

    @Test
    fun registrationChecksTheFormThenShowsTheServersRefusal() {
        // Seeded so that the last registration submit hits an address the server already holds.
        server.stub.addUser("taken", "Secret123", "taken@mail.example")
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        fun submit(email: String, password: String, repeat: String) {
            // Each submit moves the clock two seconds so the registration button's debounce does
            // not swallow repeated clicks.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            registration.findViewById<EditText>(R.id.email_edit_text)!!.setText(email)
            registration.findViewById<EditText>(R.id.name_edit_text)!!.setText("Ivan")
            registration.findViewById<EditText>(R.id.surname_edit_text)!!.setText("Ivanov")
            registration.findViewById<EditText>(R.id.password_edit_text)!!.setText(password)
            registration.findViewById<EditText>(R.id.password_repeat_edit_text)!!.setText(repeat)
            registration.findViewById<View>(R.id.btn_registration)!!.performClick()
        }
        // a snackbar waits for the one before it to time out: the main looper's clock moves on meanwhile
        fun shown(id: Int) = registration.getString(id).let { text -> awaitUntil {
            // Each poll moves the looper 300 ms, so a snackbar waiting for the previous one to
            // time out gets its turn within the wait.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            text in texts(registration.window.decorView) } }

        submit("ivanov@mail.example", "Qwerty123", "Qwerty124")
        shown(R.string.passwords_must_match)
        submit("иванов@mail.example", "Qwerty123", "Qwerty123")
        shown(R.string.invalid_email_has_cyrillic)
        // Both refusals above happened before any request, so no user exists for the address used.
        assertNull(server.stub.state().user("ivanov@mail.example"))

        // This form passes every local check, so only the server's answer can refuse it, and that
        // answer is shown in the ORDER_PLACING_ERROR_TAG dialog.
        submit("taken@mail.example", "Qwerty123", "Qwerty123")
        awaitUntil { dialogTexts(registration, "ORDER_PLACING_ERROR_TAG") != null }
        val error = dialogTexts(registration, "ORDER_PLACING_ERROR_TAG")!!
        println("[checks] registration refused: $error")
        assertTrue(error.toString(), error.contains("E-mail is taken: taken@mail.example"))
    }

    @Test
    fun recoveryForAnUnknownLoginShowsTheServersAnswer() {
        val email = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        // "nobody" is a login no user has, so the server answers with its not-found message.
        email.findViewById<EditText>(R.id.password_layout)!!.setText("nobody")
        email.findViewById<View>(R.id.btn_continue)!!.performClick()
        awaitUntil { dialogTexts(email, "ORDER_PLACING_ERROR_TAG") != null }
        val error = dialogTexts(email, "ORDER_PLACING_ERROR_TAG")!!
        println("[checks] recovery refused: $error")
        assertTrue(error.toString(), error.contains("No user with login or e-mail nobody"))
        // A refused recovery must not leave a message for that login.
        assertEquals(0, server.stub.state().messages("nobody").size)
    }
}
