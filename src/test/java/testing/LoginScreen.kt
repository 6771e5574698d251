package testing

import android.view.View
import android.widget.EditText
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The welcome screen's "Log in", then [login] and [password] typed on the login screen: the tabs' intent that the login starts. */
fun loginScreenOpens(login: String, password: String): android.content.Intent {
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    welcome.findViewById<View>(R.id.btn_login)!!.performClick()
    val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    screen.findViewById<EditText>(R.id.login_edit_text)!!.setText(login)
    screen.findViewById<EditText>(R.id.password_edit_text)!!.setText(password)
    screen.findViewById<View>(R.id.button_login)!!.performClick()
    awaitUntil { shadowOf(screen).peekNextStartedActivity() != null }
    return shadowOf(screen).nextStartedActivity
}
