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
        for (id in listOf(R.id.more_about_application, R.id.more_settings, R.id.more_feedback)) {
            click(tabs, id)
            opened += shadowOf(tabs).nextStartedActivity.component!!.shortClassName
        }
        println("[more] started: $opened")
        click(tabs, R.id.more_promotions)
        println("[more] promotions: " + tabs.mainFragment())
        tabs.supportFragmentManager.popBackStackImmediate()
        println("[more] after back: " + tabs.mainFragment())
    }

    /** News and promotions: the list from the CMS, then one promotion's detail. */
    @Test
    fun promotionsListAndDetail() {
        val tabs = openTabs(TabType.MORE)
        click(tabs, R.id.more_promotions)
        val list = tabs.mainFragment()!!
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        println("[promotions] " + texts(list.requireView()))
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("promotion_fragment") != null }
        val detail = tabs.supportFragmentManager.findFragmentByTag("promotion_fragment")!!
        awaitUntil { texts(detail.requireView()).isNotEmpty() }
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle()
        println("[promotion] " + texts(detail.requireView()))
    }

    /** The passenger guide and the FAQ from the MORE tab. */
    @Test
    fun guideAndFaq() {
        val tabs = openTabs(TabType.MORE)
        click(tabs, R.id.more_passenger_guide)
        awaitUntil { tabs.mainFragment() is GuideFragment }
        val guide = tabs.mainFragment()!!
        val recycler = guide.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        println("[guide] " + texts(guide.requireView()))
        tabs.supportFragmentManager.popBackStackImmediate()
        click(tabs, R.id.more_faq)
        awaitUntil { tabs.mainFragment() is GuideFragment }
        val faq = tabs.mainFragment()!!
        val r2 = faq.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { (r2.adapter?.itemCount ?: 0) > 0 }
        r2.measure(0, 0); r2.layout(0, 0, 1000, 2000)
        println("[faq] " + texts(faq.requireView()))
    }

    /** Settings: the language shown, the region chosen by hand in the bottom dialog. */
    @Test
    fun settingsRegionByHand() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        println("[settings] " + texts(settings.window.decorView))
        settings.findViewById<View>(R.id.setting_region_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("RegionSelectionBottomDialog") as DialogFragment
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        println("[region] " + texts(dialog.requireView()))
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("[settings] after: " + texts(settings.window.decorView))
        settings.findViewById<View>(R.id.setting_push_layout)!!.performClick()
        println("[settings] push: " + shadowOf(settings).nextStartedActivity)
    }
}
