package ubooking

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import by.rw.client.R
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableRouteDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchScreens
import search.rowWith
import search.tap
import search.withText
import testing.StubServerRule

/**
 * Job 8: a route whose tickets the app does not sell (stand-in tariffs.json) ends at the unavailable-route dialog,
 * from "buy ticket" and from the timetable row's "Full ticket" of a regional-economy train alike.
 */
@RunWith(RobolectricTestRunner::class)
class UUnavailableRouteTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun unavailableRouteShowsTheDialogInsteadOfThePassengers() {
        // Minsk-Vostochny - Borisov: its city-line tariff is sold, its regional-economy one is not.
        val bought = buyTicket(server, "Minsk-Vostochny", "Borisov")
        val order = bought.order
        assertTrue(order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is PelroRelFragment)
        order.findViewById<RadioButton>(R.id.rb_regional_economy_train_type)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        order.findViewById<View>(R.id.btn_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = order.supportFragmentManager.fragments.filterIsInstance<UnavailableRouteDialog>().single()
        val shown = texts(dialog.requireView())
        println("[ubooking] unavailable route: $shown")
        assertTrue(shown.toString(), shown.contains(order.getString(R.string.header_unavailable_route)))
        assertTrue(order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is PelroRelFragment)

        // The same timetable: the regional-economy train 6501's "Full ticket" opens no order either.
        val container = SearchScreens.current(bought.tabs)!!
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        list.rowWith("6501")!!.withText(order.getString(R.string.full_ticket))!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val fromRow = container.childFragmentManager.fragments.filterIsInstance<UnavailableRouteDialog>().single()
        assertTrue(texts(fromRow.requireView()).contains(order.getString(R.string.header_unavailable_route)))
        assertNull(shadowOf(bought.tabs).nextStartedActivity)
    }
}
