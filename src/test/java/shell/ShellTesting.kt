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
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: the launcher's welcome screen, its "Continue" on a first launch (a later
 * launch opens the tabs by itself), and the tabs screen that it opens, on the search tab.
 */
fun startTabs(): TabsActivity {
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    val next = shadowOf(welcome).nextStartedActivity ?: run {
        welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
        shadowOf(welcome).nextStartedActivity
    }
    val activity = Robolectric.buildActivity(TabsActivity::class.java, next).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Taps the bottom navigation's item [itemId]. */
fun TabsActivity.tap(itemId: Int) {
    findViewById<View>(itemId)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The program's start ([startTabs]), then a tap on [tab]'s item. */
fun openTabs(tab: TabType): TabsActivity = startTabs().apply {
    tap(when (tab) {
        TabType.SEARCH -> R.id.navigation_search
        TabType.BOARD -> R.id.navigation_scoreboard
        TabType.ORDERS -> R.id.navigation_orders
        TabType.PROFILE -> R.id.navigation_profile
        TabType.MORE -> R.id.navigation_more
    })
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

/** Clicks the visible view under [view] that reads [text], as a user picks a button by its label. */
fun clickText(view: View, text: String) {
    fun find(v: View): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    find(view)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Signs in as a new user does: the start, the profile tab's "Log in", the login screen; returns the
 * tabs screen that the login screen opens once signed in.
 */
fun signIn(login: String, password: String): TabsActivity {
    val tabs = openTabs(TabType.PROFILE)
    tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_login_from_profile)!!.performClick()
    val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
    screen.findViewById<android.widget.EditText>(R.id.login_edit_text)!!.setText(login)
    screen.findViewById<android.widget.EditText>(R.id.password_edit_text)!!.setText(password)
    screen.findViewById<View>(R.id.button_login)!!.performClick()
    var next: Intent? = null
    testing.awaitUntil { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(screen).nextStartedActivity; next != null }
    val signedIn = Robolectric.buildActivity(TabsActivity::class.java, next).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return signedIn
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

/** The shown navigation button (the up arrow) of [toolbar]. */
fun navigationButton(toolbar: androidx.appcompat.widget.Toolbar): View =
    (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is android.widget.ImageButton && it.isShown }

/** A finger's tap on the middle of [view], given to its ancestor [parent] as a touch: the view there that takes taps gets it. */
fun touch(parent: View, view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val from = IntArray(2).also(parent::getLocationInWindow)
    val x = (at[0] - from[0] + view.width / 2).toFloat()
    val y = (at[1] - from[1] + view.height / 2).toFloat()
    val time = android.os.SystemClock.uptimeMillis()
    parent.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    parent.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Scrolls [view] into sight as a user's swipe does and checks that it then stands wholly on the
 * screen, not squeezed below its least height (a control below a screen that does not scroll can't
 * be reached); [view], to be tapped.
 */
fun reach(view: View): View {
    view.requestLayout() // it and its parents at the window's own size, not a test's
    shadowOf(Looper.getMainLooper()).idle()
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val shown = android.graphics.Rect()
    org.junit.Assert.assertTrue("out of reach", view.getGlobalVisibleRect(shown) && shown.height() == view.height && view.height >= view.minimumHeight)
    return view
}
