package booking

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** Issue 6 job 3: a sleeping car's pre-order notice is shown before the order is placed; "next" goes on to place it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PreOrderNoticesTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    @Test
    fun sleepingCarNoticeIsReadThenTheOrderIsPlaced() {
        server.stub.addUser("anna", "Secret123")
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BY", "sex" to "F"))
        val component = BookingSteps.component
        var signedIn = false
        usecase.LoginUseCase(repository.UserRepository(component.authApiProvider.get()), component.appSettings)
            .login("anna", "Secret123").subscribe({ signedIn = true }, { throw it })
        awaitUntil { signedIn }

        // Minsk -> Brest: the night train with sleeping cars
        val date = BookingSteps.tomorrow()
        var items: List<TimetableItem>? = null
        component.routeRepositoryProvider.get()
            .searchRoutes(Station(stationCodeEXP = "2100001"), Station(stationCodeEXP = "2100050"), date)
            .subscribe({ items = it.timetableItems }, { throw it })
        awaitUntil { items != null }
        val item = items!!.first { it.isTicketSellingAllowed && it.places.isNotEmpty() && it.trainNumber?.startsWith("631") == true }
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
        screen.findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")?.view != null }
        val saved = activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { layout(saved); saved.childCount > 0 }
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val passengers = current(activity)!!.requireView()
        awaitUntil { BookingSteps.texts(passengers).any { it.contains("Petrova") } }

        passengers.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        passengers.findViewById<View>(R.id.btn_place_order)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { (activity.supportFragmentManager.findFragmentByTag("PRE_ORDER_DIALOG_TAG") as? PreOrderDialog)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("PRE_ORDER_DIALOG_TAG") as PreOrderDialog
        val notice = dialog.requireDialog().window!!.decorView
        awaitUntil { notice.findViewById<TextView>(R.id.text_info)?.text?.toString() == "Electronic registration m1" }
        assertTrue(server.stub.state().numberedOrders("anna").isEmpty())
        notice.findViewById<View>(R.id.button_yes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { server.stub.state().numberedOrders("anna").isNotEmpty() }
        assertEquals(listOf("Petrova"), server.stub.state().numberedOrders("anna").single().tickets.map { it.passenger?.get("lastName") })
    }
}
