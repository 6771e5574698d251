package booking

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** Issue 5 job 4: seats are chosen in a car and the passengers data follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class SeatsSelectionTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun chosenSeatsGoOnToPassengersData() {
        val date = BookingSteps.tomorrow()
        val item = BookingSteps.timetable(date).first { it.isTicketSellingAllowed && it.places.isNotEmpty() }
        val activity = BookingSteps.openOrder(item, date)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(1) != null }
        cars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { current(activity) is SeatsSelectionContainer }
        val container = current(activity) as SeatsSelectionContainer
        awaitUntil { container.childFragmentManager.fragments.any { it is ListSeatsSelectionFragment && it.view != null } }
        val list = container.childFragmentManager.fragments.first { it is ListSeatsSelectionFragment } as ListSeatsSelectionFragment
        val seats = list.binding.seatsRecycler
        awaitUntil { seats.findViewHolderForAdapterPosition(0) != null }
        // the first free seat of the list tab, then the list's continue button
        seats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.binding.actionInfo.actionButton.performClick()
        awaitUntil { current(activity) is PassengersDataFragment }
        val screen = current(activity)!!.requireView()
        awaitUntil { BookingSteps.texts(screen).contains("Passenger 1") }
        val texts = BookingSteps.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("701Б", "Seat 1", "Passenger 1", "Place order")))
    }
}
