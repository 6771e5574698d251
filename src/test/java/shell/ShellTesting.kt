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

/** The program's start: the launcher's welcome screen, its "Continue", and the tabs that it opens. */
fun startFromWelcome(): TabsActivity {
    val welcome = Robolectric.buildActivity(by.syvetia.railwayclient.presentation.signup.WelcomeActivity::class.java).setup().get()
    welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
    val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return tabs
}

/** A tap on the tab bar's [item]. */
fun TabsActivity.tapTab(item: Int) {
    findViewById<View>(item)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The stations, as the start's directories update brings them once a connection comes up; the app's database. */
fun withStations(): by.syvetia.railwayclient.data.db.AppDatabase {
    workers.connectionComesUp(RuntimeEnvironment.getApplication())
    val db = by.syvetia.railwayclient.Application.appComponent.databaseProvider.get()
    testing.awaitUntil { shadowOf(Looper.getMainLooper()).idle()
        db.stationDao().findByCode("2100080").subscribeOn(io.reactivex.schedulers.Schedulers.io()).map { true }.onErrorReturnItem(false).blockingGet() }
    return db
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

/**
 * Opens the add-passenger form the way the program does, once the start's directories are loaded:
 * the profile tab's passengers, "add", then the language dialog's [languageButton] (Cyrillic, or
 * Latin for a global price passenger).
 */
fun openAddPassengerForm(languageButton: Int): by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity {
    fun idle() { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }
    workers.connectionComesUp(RuntimeEnvironment.getApplication()) // the start's DirectoriesUpdateWorker runs
    testing.awaitUntil { shadowOf(Looper.getMainLooper()).idle(); by.syvetia.railwayclient.Application.appComponent.databaseProvider.get()
        .documentTypeDaoBase().observeAllSingle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isNotEmpty() }
    val tabs = openTabs(TabType.PROFILE)
    tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_passengers)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val list = tabs.mainFragment() as by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
    list.requireView().findViewById<View>(R.id.btn_add_new_passenger)!!.performClick(); idle()
    val lang = tabs.supportFragmentManager.findFragmentByTag("LANGUAGE_DIALOG_TAG") as androidx.fragment.app.DialogFragment
    lang.requireDialog().findViewById<View>(languageButton)!!.performClick(); idle()
    val add = Robolectric.buildActivity(by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity::class.java,
        shadowOf(tabs).nextStartedActivity).setup().get()
    idle()
    return add
}
