/*
 * Drives the MORE tab under Robolectric against a stub server. Each test opens the tabs and clicks
 * menu rows through a helper that idles the main looper after every click. It then checks either
 * the activity that the click started, read from the tabs activity's shadow, or the fragment that
 * became the main one. List screens are measured and laid out by hand inside the waits so their
 * recyclers create rows whose texts can be read. The settings test builds SettingsActivity from
 * the captured intent and drives its region dialog, a simulated device location and the
 * notifications row.
 */
package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment
import by.syvetia.railwayclient.presentation.more.settings.SettingsActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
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

@RunWith(RobolectricTestRunner::class)
class MoreTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * Every click goes through the MoreFragment that is the main fragment at that moment, so the
     * menu must be showing; the cast fails otherwise.
     */
    private fun click(tabs: TabsActivity, id: Int) {
        val more = tabs.mainFragment() as MoreFragment
        more.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The MORE tab's menu: each row opens its screen. */
    @Test
    fun moreMenuOpensItsScreens() {
        val tabs = openTabs(TabType.MORE)
        val opened = mutableListOf<String>()
        // Each nextStartedActivity call takes the next recorded intent off the queue, so one read
        // per click pairs each row with the activity it opened, in order.
        for (id in listOf(R.id.more_about_application, R.id.more_settings, R.id.more_feedback)) {
            click(tabs, id)
            opened += shadowOf(tabs).nextStartedActivity.component!!.shortClassName
        }
        assertEquals(listOf("by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity",
            SettingsActivity::class.java.name, "by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity"), opened)
        // Promotions and the guide open as fragments inside the tabs, so they are checked by tag
        // or type instead of by a started activity.
        click(tabs, R.id.more_promotions)
        assertEquals("promotions_fragment", tabs.mainFragment()!!.tag)
        // Pops the promotions fragment so MoreFragment is the main fragment again before the next
        // click.
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.more_passenger_guide)
        assertTrue(tabs.mainFragment() is GuideFragment)
    }

    /** News and promotions: the list from the CMS, then one promotion's detail. */
    @Test
    fun promotionsListAndDetail() {
        val tabs = openTabs(TabType.MORE)
        click(tabs, R.id.more_promotions)
        val list = tabs.mainFragment()!!
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Measure and layout are repeated on each poll so the recycler binds rows that arrived
        // since the last try.
        awaitUntil { recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000); "20% off weekend trips" in texts(list.requireView()) }
        assertTrue(texts(list.requireView()).containsAll(listOf("E-registration for business class trains", "20% off weekend trips")))
        // Position 0 is expected to be the e-registration promotion, whose title the detail must
        // show.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The detail is found by its tag in the activity's fragment manager, not as the main
        // fragment.
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("promotion_fragment") != null }
        val detail = tabs.supportFragmentManager.findFragmentByTag("promotion_fragment")!!
        // Waits until the detail shows any text before looking for the title.
        awaitUntil { texts(detail.requireView()).isNotEmpty() }
        assertTrue(texts(detail.requireView()).contains("E-registration for business class trains"))
    }

    /** The passenger guide and the FAQ from the MORE tab. */
    @Test
    fun guideAndFaq() {
        val tabs = openTabs(TabType.MORE)
        click(tabs, R.id.more_passenger_guide)
        // The same GuideFragment type serves both the guide and the FAQ; only their texts tell
        // them apart.
        awaitUntil { tabs.mainFragment() is GuideFragment }
        val guide = tabs.mainFragment()!!
        val recycler = guide.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000); "Tickets" in texts(guide.requireView()) }
        assertTrue(texts(guide.requireView()).containsAll(listOf("Passenger guide", "Tickets")))
        // Returns to the menu before the FAQ click, as click needs MoreFragment as the main
        // fragment.
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.more_faq)
        awaitUntil { tabs.mainFragment() is GuideFragment }
        val faq = tabs.mainFragment()!!
        val r2 = faq.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { r2.measure(0, 0); r2.layout(0, 0, 1000, 2000); "How do I return a ticket?" in texts(faq.requireView()) }
        assertTrue(texts(faq.requireView()).contains("Frequently asked questions"))
    }

    /**
     * Settings, opened from the MORE tab (the location allowed before): the language shown; a region
     * chosen by hand in the bottom dialog is stored and shown and holds while the device moves;
     * "Current location" takes the region of the location that the device reports; notifications.
     */
    @Test
    fun settingsRegionByHand() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The permission is granted before the tabs start, giving the case of a location allowed
        // beforehand.
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val tabs = startTabs()
        tabs.tap(R.id.navigation_more)
        click(tabs, R.id.more_settings)
        val opened = shadowOf(tabs).nextStartedActivity
        // the tabs go to the background as the settings open
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(tabs)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        // Defaults before any choice: English and Minsk Region.
        assertTrue(texts(settings.window.decorView).containsAll(listOf("English", "Minsk Region")))
        // Opens the region dialog from its row, lays out its list so rows exist, checks two fixed
        // entries, clicks the first laid-out row containing the name and waits until the dialog is
        // no longer added.
        fun choose(name: String) {
            settings.findViewById<View>(R.id.setting_region_layout)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = settings.supportFragmentManager.findFragmentByTag("RegionSelectionBottomDialog") as DialogFragment
            val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)!!
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
            assertTrue(texts(dialog.requireView()).containsAll(listOf("Current location", "Vitebsk Region")))
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { name in texts(it) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            awaitUntil { !dialog.isAdded }
        }
        choose("Vitebsk Region")
        assertTrue(texts(settings.window.decorView).contains("Vitebsk Region"))
        // the device reports a location near Grodno: the region chosen by hand stays
        val device = shadowOf(context.getSystemService(android.location.LocationManager::class.java))
        // A network-provider fix stamped with the current time, which the shadow location manager
        // passes to registered listeners.
        device.simulateLocation(android.location.Location(android.location.LocationManager.NETWORK_PROVIDER)
            .apply { latitude = 53.68; longitude = 23.83; time = System.currentTimeMillis() })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(settings.window.decorView).contains("Vitebsk Region"))
        choose("Current location")
        // After choosing Current location the region follows the simulated fix; it is awaited
        // because the update can arrive later.
        awaitUntil { "Grodno Region" in texts(settings.window.decorView) }
        println("[settings] " + texts(settings.window.decorView))
        settings.findViewById<View>(R.id.setting_push_layout)!!.performClick()
        // The notifications row must open the system's per-app notification settings, checked by
        // the started intent's action.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(settings).nextStartedActivity.action)
    }
}
