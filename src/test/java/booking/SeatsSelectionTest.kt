package booking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.StubServerRule
import testing.awaitUntil

/**
 * Search J14: the seats of a car on its scheme, list and parameters tabs. Minsk -> Borisov tomorrow,
 * the night train's coupe car 5 for three passengers: the scheme tab shows the car's picture (loaded
 * before the tabs) under its seats; the list tab tells that the compartment type holds for all; the
 * parameters tab offers the placement and the compartment type; three seats of the list go on to the
 * passengers screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeatsSelectionTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /** The seat screen's page of [type], once its view is made. */
    private fun <T> page(container: SeatsSelectionContainer, type: Class<T>): T? =
        container.childFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null }?.let(type::cast)

    @Test
    fun seatsOfACoupeCarForThreePassengers() {
        val activity = BookingSteps.openOrder(to = "Borisov", train = "631Б", seatType = 1)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(0) != null }
        // three passengers, on the cars header's counts screen
        shell.reach(testing.shownRow(cars, 0).findViewById(R.id.cv_cars_header_number_of_passengers)!!).performClick()
        awaitUntil { current(activity) is NumberOfPassengersFragment }
        val counts = current(activity)!!.requireView()
        val adults = counts.findViewById<RecyclerView>(R.id.recycler_view)!!
        repeat(2) {
            awaitUntil { adults.findViewHolderForAdapterPosition(0) != null }
            adults.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_increase_value)!!.performClick()
        }
        shell.reach(counts.findViewById(R.id.apply_button)!!).performClick()
        awaitUntil { current(activity) !is NumberOfPassengersFragment }
        assertTrue(BookingSteps.texts(testing.shownRow(cars, 0)).contains("3 passengers"))
        shell.reach(testing.shownRow(cars, 2)).performClick()

        awaitUntil { current(activity) is SeatsSelectionContainer }
        val container = current(activity) as SeatsSelectionContainer
        awaitUntil { page(container, SchemeSeatsSelectionFragment::class.java) != null }
        // the scheme: a swipe brings it under the tabs; the picture under the seats, drawn as the screen draws it; the car's last seat in reach
        val schemePage = page(container, SchemeSeatsSelectionFragment::class.java)!!
        val scheme = schemePage.binding.scaleImageView
        val scroller = schemePage.binding.scroller
        scroller.requestRectangleOnScreen(android.graphics.Rect(0, 0, scroller.width, scroller.height), true)
        val screen = activity.window.decorView
        awaitUntil { screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))); scheme.seatViews.size == 36 }
        assertTrue(scheme.subsamplingScaleImageView.isImageLoaded)
        shell.reach(scheme.seatViews.entries.maxBy { it.value.toInt() }.key)

        // the list tab; the parameters page is made beside it
        val tabs = container.requireView().findViewById<TabLayout>(R.id.tabs_layout)!!
        assertEquals(listOf("Scheme", "List", "Parameters"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        awaitUntil { page(container, ParametersSeatsSelectionFragment::class.java) != null }
        val list = page(container, ListSeatsSelectionFragment::class.java)!!
        awaitUntil { list.childFragmentManager.findFragmentByTag("dialog_info")?.view != null }
        val attention = BookingSteps.texts(list.childFragmentManager.findFragmentByTag("dialog_info")!!.requireView())
        assertTrue(attention.toString(), attention.containsAll(listOf("Attention", activity.getString(R.string.message_car_with_gender_many_passengers))))
        tabs.getTabAt(2)!!.select()
        val parameters = BookingSteps.texts(page(container, ParametersSeatsSelectionFragment::class.java)!!.requireView())
        assertTrue(parameters.toString(), parameters.containsAll(listOf("Seat placement", "Any", "Lower", "Upper", "Female", "Male", "Mixed")))

        // three seats of the list, then on to the passengers
        tabs.getTabAt(1)!!.select()
        testing.settle(container.requireView().findViewById(R.id.view_pager)!!)
        val seats = list.binding.seatsRecycler
        (0..2).forEach {
            awaitUntil { seats.findViewHolderForAdapterPosition(it) != null }
            shell.reach(seats.findViewHolderForAdapterPosition(it)!!.itemView).performClick()
        }
        shell.reach(list.binding.actionInfo.actionButton).performClick()
        awaitUntil { current(activity) is PassengersDataFragment }
        val passengers = current(activity)!!.requireView()
        val rows = passengers.findViewById<RecyclerView>(R.id.rv_passengers_data)!!
        awaitUntil { testing.layoutAll(rows); BookingSteps.texts(passengers).contains("Passenger 3") }
        val texts = BookingSteps.texts(passengers)
        assertTrue(texts.toString(), texts.containsAll(listOf("631Б", "Passenger 1", "Passenger 3", "Place order")))
    }

    /**
     * A coupe car's parameters tab for one passenger on the default screen: a swipe brings the counters, the
     * compartment type and Passengers into reach; a drag of the seat range bar's right pin to its middle
     * narrows the range to seats 1 to 18 (of car 4's 29 free seats), a swipe up begun on the bar scrolls the tab and
     * leaves the range, and the passengers screen offers those seats.
     */
    @Test
    fun parametersNarrowTheSeatRangeByADrag() {
        val activity = BookingSteps.openOrder(to = "Borisov", train = "631Б", seatType = 1)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(1) != null }
        shell.reach(testing.shownRow(cars, 1)).performClick()
        awaitUntil { current(activity) is SeatsSelectionContainer }
        val container = current(activity) as SeatsSelectionContainer
        val screen = activity.window.decorView
        val tabs = container.requireView().findViewById<TabLayout>(R.id.tabs_layout)!!
        awaitUntil { tabs.tabCount == 3 }
        shell.touch(screen, tabs.getTabAt(2)!!.view)
        testing.settle(container.requireView().findViewById(R.id.view_pager)!!)
        val page = page(container, ParametersSeatsSelectionFragment::class.java)!!
        listOf(page.binding.topPlacementCounter.buttonCounterPlus, page.binding.bottomSheet.rbMixed, page.binding.actionInfoLayout.actionButton).forEach { shell.reach(it) }

        val bar = shell.reach(page.binding.rangeBar)
        assertEquals("Seats 1 to 36", page.binding.tvRange.text.toString())
        val at = IntArray(2).also(bar::getLocationInWindow)
        val y = at[1] + bar.height - 16f
        fun finger(action: Int, x: Int, y: Float) = SystemClock.uptimeMillis().let { screen.dispatchTouchEvent(MotionEvent.obtain(it, it, action, at[0] + x.toFloat(), y, 0)) }
        listOf(MotionEvent.ACTION_DOWN to bar.width - 16, MotionEvent.ACTION_MOVE to bar.width * 3 / 4, MotionEvent.ACTION_MOVE to bar.width / 2, MotionEvent.ACTION_UP to bar.width / 2).forEach { (action, x) -> finger(action, x, y) }
        assertEquals("Seats 1 to 18", page.binding.tvRange.text.toString())
        // a swipe up begun on the bar scrolls the page on and leaves the pins
        val scroller = bar.parent.parent as View
        val scrolled = scroller.scrollY
        listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 20, MotionEvent.ACTION_MOVE to 40, MotionEvent.ACTION_MOVE to 60, MotionEvent.ACTION_UP to 60).forEach { (action, up) -> finger(action, bar.width / 4, y - up) }
        assertTrue("scrollY ${scroller.scrollY}", scroller.scrollY > scrolled)
        assertEquals("Seats 1 to 18", page.binding.tvRange.text.toString())
        shell.touch(screen, shell.reach(page.binding.actionInfoLayout.actionButton))
        awaitUntil { current(activity) is PassengersDataFragment }
        awaitUntil { BookingSteps.texts(current(activity)!!.requireView()).contains("Seats 1-18") }
    }
}
