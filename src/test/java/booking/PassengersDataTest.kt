package booking

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.carselection.routing.OpenPassengersDataAction
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** Issue 6: the passengers of a numbered order, reached as the seat selection's "continue" opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PassengersDataTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun passengersScreenOpensForTheChosenCar() {
        val date = BookingSteps.tomorrow()
        val item = BookingSteps.timetable(date).first { it.isTicketSellingAllowed && it.places.isNotEmpty() }
        val activity = BookingSteps.openOrder(item, date)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(1) != null }
        cars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { current(activity) is SeatsSelectionContainer }
        val seatArgs = current(activity)!!.requireArguments()
        // what the seat screens hand on: no chosen seat numbers (any free seat), no carriage rules
        OpenPassengersDataAction(
            BookingSteps.component.createAuthComponent().carSelectionRouterProvider.get(),
            activity.supportFragmentManager, seatArgs, SeatsParameters(), null
        ).invoke()
        awaitUntil { current(activity) is PassengersDataFragment }
        val screen = current(activity)!!.requireView()
        awaitUntil { BookingSteps.texts(screen).contains("Passenger 1") }
        val texts = BookingSteps.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("701Б", "Adult", "Passenger 1", "Place order")))
    }
}
