/*
 * Robolectric tests of the car list reached from a timetable train, each backed by the stub server
 * rule. openCars opens the order through BookingSteps, waits until the car list has more than its
 * header, and shows row 1; both tests start from it. The first checks the row count and the texts
 * on screen. The second opens the passenger counts from the header, raises the first count,
 * applies it, and reads the car list's header again. current reads whichever fragment fills the
 * main container, so waits can poll for a screen change.
 */
package booking

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil

/** From a timetable train to the car list, the number of passengers, the seats. */
@RunWith(RobolectricTestRunner::class)
class CarSelectionTest {
    @get:Rule
    val server = StubServerRule()

    private fun openCars(): Pair<FragmentActivity, RecyclerView> {
        val activity = BookingSteps.openOrder()
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        // Position 0 is the header, so more than one row means at least one car has arrived.
        awaitUntil { (cars.adapter?.itemCount ?: 0) > 1 }
        testing.shownRow(cars, 1)
        return activity to cars
    }

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun timetableTrainOpensTheCarListWithPricesAndFreeSeats() {
        val (activity, cars) = openCars()
        val texts = BookingSteps.texts(activity.window.decorView)
        // the stand-in's train 701B: three seated cars of 64 seats, 9 of them taken
        assertEquals(4, cars.adapter!!.itemCount)
        // "55 seats" is 64 minus 9. "1 passenger" is the count shown before anything is changed.
        assertTrue(texts.toString(), texts.containsAll(listOf("701Б", "1 passenger", "Car 1", "55 seats")))
    }

    @Test
    fun numberOfPassengersIsChangedAndShownInTheCarList() {
        val (activity, cars) = openCars()
        // a touch on the header's counts opens them (the card around them takes it)
        val header = testing.shownRow(cars, 0)
        shell.reach(header.findViewById(R.id.cv_cars_header_number_of_passengers)!!)
        shell.touch(header, header.findViewById(R.id.tv_cars_header_number_of_passengers)!!)
        awaitUntil { current(activity) is NumberOfPassengersFragment }
        val counts = current(activity)!!.requireView()
        val rows = counts.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Clicks increase on row 0 once, so the count goes from 1 to 2, which the next wait looks
        // for.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_increase_value)!!.performClick()
        awaitUntil { BookingSteps.texts(counts).contains("2") }
        shell.reach(counts.findViewById(R.id.apply_button)!!).performClick()
        // Apply must take the counts screen out of the container before the car list texts are
        // read.
        awaitUntil { current(activity) !is NumberOfPassengersFragment }
        val texts = BookingSteps.texts(activity.window.decorView)
        // joinToString lets "Adults - 2" match inside a longer text, which a whole-element
        // contains would miss.
        assertTrue(texts.toString(), texts.contains("2 passengers") && texts.joinToString().contains("Adults - 2"))
    }
}
