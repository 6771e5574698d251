/*
 * Drives the app's first screens under Robolectric. The welcome activity is built, and its
 * continue-without-registration button must start the tabs activity. That activity is then built
 * from the very intent that was recorded and must open on route selection. A second test walks
 * every bottom-navigation item through the shell helpers and checks how Back and a repeated tab
 * tap behave. The main looper is idled after clicks and back presses so that posted fragment
 * transactions run before anything is asserted, and texts and screenshot turn the drawn screen
 * into logs and a PNG.
 */
package by.syvetia.railwayclient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.board.BoardFragment
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment
import by.syvetia.railwayclient.presentation.profile.ProfileFragment
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import shell.mainFragment
import shell.startTabs
import shell.tap
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import testing.StubServerRule
import testing.initWorkManager

/** The start: the launcher's welcome screen, then the tabs, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * Kotlin puts the annotation on the getter because JUnit looks for rules on public members.
     */
    @get:Rule
    val server = StubServerRule()

    @Before
    fun startWork() = initWorkManager()

    @Test
    fun welcomeThenContinueOpensTheTabs() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and can take clicks.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        println("[start] welcome: " + texts(welcome.window.decorView))
        welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity takes the latest one off that record, so the tabs activity has to be
        // built by hand from it.
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(TabsActivity::class.java.name, next.component!!.className)

        val tabs = Robolectric.buildActivity(TabsActivity::class.java, next).setup().get()
        // Runs the transactions posted during setup; without this the container could still be
        // empty when it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is RouteSelectionFragment)
        println("[start] tabs: " + texts(tabs.window.decorView))
        // Under the class's NATIVE graphics mode the bitmap holds real pixels rather than a blank
        // image.
        screenshot(tabs.window.decorView, "start-tabs.png")
    }

    /**
     * Each tab's item shows its screen; Back from a screen that a tab opened returns to the tab, the tab
     * chosen again shows its first screen, and Back on a tab's first screen leaves the tabs.
     */
    @Test
    fun eachTabOpensItsScreen() {
        val tabs = startTabs()
        val screens = listOf(
            R.id.navigation_scoreboard to BoardFragment::class.java,
            R.id.navigation_orders to OrdersFragment::class.java,
            R.id.navigation_more to MoreFragment::class.java,
            R.id.navigation_search to RouteSelectionFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java)
        // The list ends on the profile tab, which is the screen the favourites steps below start
        // from.
        for ((item, screen) in screens) {
            tabs.tap(item)
            assertEquals(screen, tabs.mainFragment()?.javaClass)
        }
        val favourites = R.id.layout_to_favorites
        tabs.mainFragment()!!.requireView().findViewById<View>(favourites)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The favourites screen is recognised by its fragment tag rather than its class.
        assertEquals("FAVORITES_FRAGMENT_TAG", tabs.mainFragment()?.tag)
        tabs.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabs.mainFragment() is ProfileFragment)

        // Favourites is opened again without idling, and tapping the profile tab must bring back
        // the tab's first screen.
        tabs.mainFragment()!!.requireView().findViewById<View>(favourites)!!.performClick()
        tabs.tap(R.id.navigation_profile)
        assertTrue(tabs.mainFragment() is ProfileFragment)
        tabs.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back on a tab's first screen finishes the activity, so isFinishing is checked rather
        // than the fragment shown.
        assertTrue(tabs.isFinishing)
    }

    /** Draws [view] as it is laid out and saves it under target/screenshots. */
    private fun screenshot(view: View, name: String) {
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots", name).apply { parentFile.mkdirs() }
        // use closes the stream even if compress throws; PNG is lossless, so the quality of 100
        // has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] screenshot: " + file.path)
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE drops with its whole
     * subtree, and blank texts are skipped. Buttons are TextViews, so their labels count too.
     * Example: a visible layout holding a visible "Search" and a GONE "Error" yields ["Search"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
