package booking

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** Issue 6 job 4: a signed-in user places the numbered order for the chosen seat and the basket follows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PlaceNumberedOrderTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    @Test
    fun signedInOrderIsPlacedIntoTheBasket() {
        server.stub.addUser("anna", "Secret123")
        val component = BookingSteps.component
        var signedIn = false
        // signed in as the app's login does it (LoginViewModel builds the same use case)
        usecase.LoginUseCase(repository.UserRepository(component.authApiProvider.get()), component.appSettings)
            .login("anna", "Secret123").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }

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
        awaitUntil { list.binding.seatsRecycler.findViewHolderForAdapterPosition(0) != null }
        list.binding.seatsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.binding.actionInfo.actionButton.performClick()
        awaitUntil { current(activity) is PassengersDataFragment }
        val screen = current(activity)!!.requireView()
        awaitUntil { BookingSteps.texts(screen).contains("Passenger number: 1") }

        // the passenger picked for row 1 comes back as the add/edit passenger screen's result (request 1)
        val passenger = PassengerItem(7, "Anna", "Petrova", null, "BY", "01.05.1990", "F", "MP1234567", "ПБ",
            null, true, true, true)
        val result = Intent().putExtra("PASSENGER", passenger).putExtra("PASSENGER_NUMBER", 1)
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 1, Activity.RESULT_OK, result)
        awaitUntil { BookingSteps.texts(screen).contains("Petrova Anna ") }
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        screen.findViewById<View>(R.id.btn_place_order)!!.performClick()
        awaitUntil { server.stub.state().numberedOrders("anna").isNotEmpty() }
        val order = server.stub.state().numberedOrders("anna").single()
        assertEquals(listOf("1" to "Petrova"), order.tickets.map { it.seats.joinToString() to it.passenger?.get("lastName") })
        // then the basket opens
        val started = mutableListOf<String>()
        awaitUntil { shadowOf(activity).nextStartedActivity?.let { started += it.component!!.className }; started.any { it.endsWith("BasketActivity") } }
    }
}
