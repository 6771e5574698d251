package orders

import testing.initWorkManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import orders.OrdersTabTest.Companion.ordersPage
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import java.util.Calendar
import testing.signIn

/** The archive's filter, opened from the PAST page's filter button: a chosen date is kept as the archive's filter. */
@RunWith(RobolectricTestRunner::class)
class ArchiveFilterTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun theFilterKeepsTheChosenDepartureDate() {
        initWorkManager()
        server.stub.addUser("ivan", "secret1")
        signIn("ivan", "secret1")
        val tabs = openOrdersTab()
        awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
        val auth = ordersPage(tabs)!!
        auth.requireView().findViewById<ViewPager>(R.id.view_pager_orders)!!.currentItem = 2
        val page = {
            auth.childFragmentManager.fragments.filterIsInstance<OrdersTabFragment>()
                .firstOrNull { it.requireArguments().getInt("tab") == OrderTab.PAST.ordinal }?.view
        }
        awaitUntil { page()?.findViewById<View>(R.id.button_filter)?.visibility == View.VISIBLE }
        page()!!.findViewById<View>(R.id.button_filter)!!.performClick()

        val filter = { tabs.supportFragmentManager.findFragmentByTag("archive_filtration_fragment")?.view }
        awaitUntil { filter() != null }
        println("[archive] filter: " + texts(filter()!!))
        filter()!!.findViewById<View>(R.id.button_select_date_departure_min)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, Calendar.MARCH, 10)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { true }
        filter()!!.findViewById<View>(R.id.button_apply_filters)!!.performClick()

        val saved = app.filter.FilterPreferences((Application.appComponent as AppComponent).appSettings.prefs)
        assertTrue(saved.isArchiveFilterSet())
        val date = saved.getDepartureDateMin()!!
        assertEquals(listOf(2026, Calendar.MARCH, 10), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
    }
}
