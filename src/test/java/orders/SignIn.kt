package orders

import android.os.Looper
import android.view.View
import android.widget.EditText
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentNotAuth
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orders.OrdersTabTest.Companion.ordersPage
import testing.awaitUntil

/**
 * The program's start (Welcome → Continue → tabs, or straight to the tabs after the first run); [online], the
 * connection comes up and the start's work stores the shipped stations; then ORDERS in the bottom navigation.
 */
fun openOrdersTab(online: Boolean = true): TabsActivity {
    testing.initWorkManager()
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    // On the first run "Continue" opens the tabs; after it the welcome screen opens them at once.
    if (shadowOf(welcome).peekNextStartedActivity() == null) welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
    val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
    if (online) {
        workers.connectionComesUp(RuntimeEnvironment.getApplication())
        val stations = Application.appComponent.databaseProvider.get().stationDao()
        awaitUntil(30_000) { stations.findByCode("2100250").subscribeOn(Schedulers.io()).map { true }.onErrorReturnItem(false).blockingGet() }
    }
    tabs.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_orders
    shadowOf(Looper.getMainLooper()).idle()
    return tabs
}

/** Signs in on the login screen that the signed-out ORDERS tab opens: the screen closes, the tab shows the orders' pages. */
fun signInFromOrdersTab(tabs: TabsActivity, login: String, password: String) {
    awaitUntil { ordersPage(tabs) is OrdersFragmentNotAuth }
    tabs.findViewById<View>(R.id.button_login_from_orders)!!.performClick()
    val screen = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
    screen.findViewById<EditText>(R.id.login_edit_text)!!.setText(login)
    screen.findViewById<EditText>(R.id.password_edit_text)!!.setText(password)
    screen.findViewById<View>(R.id.button_login)!!.performClick()
    awaitUntil { screen.isFinishing }
    awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
    assertTrue(shadowOf(screen).peekNextStartedActivity() == null)
}

/** Opens the signed-in ORDERS tab's page [tab]; the function returned finds the page's current view. */
fun ordersTabPage(tabs: TabsActivity, tab: OrderTab): () -> View {
    awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
    val auth = ordersPage(tabs)!!
    auth.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_orders)!!.currentItem = tab.ordinal
    awaitUntil { page(auth, tab)?.view != null }
    return { page(auth, tab)!!.requireView() }
}

private fun page(auth: androidx.fragment.app.Fragment, tab: OrderTab) =
    auth.childFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment>()
        .firstOrNull { it.requireArguments().getInt("tab") == tab.ordinal }

/** The dialogs shown by [manager]'s screens and theirs. */
fun dialogs(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.DialogFragment> =
    manager.fragments.flatMap { listOfNotNull(it as? androidx.fragment.app.DialogFragment) + dialogs(it.childFragmentManager) }

/** Opens the signed-in ORDERS tab's NOT ACTIVATED page; the function returned finds its current view. */
fun notActivatedPage(tabs: TabsActivity): () -> View = ordersTabPage(tabs, OrderTab.NOT_ACTIVATED)
