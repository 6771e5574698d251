package booking

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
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
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BY", "sex" to "F"))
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

        // the saved passenger is picked for row 1 from the app's own list of saved passengers
        screen.findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")?.view != null }
        val saved = activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil {
            saved.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            saved.layout(0, 0, 1080, saved.measuredHeight); saved.childCount > 0
        }
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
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
