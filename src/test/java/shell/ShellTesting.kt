package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the tabs screen the way TabsActivity.start does, on [tab]. */
fun openTabs(tab: TabType): TabsActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), TabsActivity::class.java)
        .putExtra("started_on_tab", tab.ordinal)
    val activity = Robolectric.buildActivity(TabsActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun TabsActivity.mainFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.main_fragment_container)

/** The visible texts under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Signs in through the app's own login screen, as the profile's login button opens it. */
fun signIn(login: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    // as LoginActivity.launchWithMode(context, LoginStartMode.FINISH) builds it
    val intent = Intent(app, by.syvetia.railwayclient.presentation.signup.LoginActivity::class.java).putExtra("MODE", "FINISH")
    val login0 = Robolectric.buildActivity(by.syvetia.railwayclient.presentation.signup.LoginActivity::class.java, intent).setup().get()
    login0.findViewById<android.widget.EditText>(R.id.login_edit_text)!!.setText(login)
    login0.findViewById<android.widget.EditText>(R.id.password_edit_text)!!.setText(password)
    login0.findViewById<View>(R.id.button_login)!!.performClick()
    testing.awaitUntil { by.syvetia.railwayclient.Application.appComponent.appSettings.isLoggedIn() }
}
