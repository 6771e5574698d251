package booking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import carselection.Direction
import carselection.DirectionData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.awaitUntil
import java.util.Calendar

/** Steps the booking tests share: the timetable's train, the order screen the timetable opens. */
object BookingSteps {
    val component: AppComponent get() = Application.appComponent

    fun tomorrow(): Date {
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        return Date(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK))
    }

    /** The timetable's trains Minsk -> Gomel, loaded the way the timetable loads them. */
    fun timetable(date: Date): List<TimetableItem> {
        var items: List<TimetableItem>? = null
        var error: Throwable? = null
        component.routeRepositoryProvider.get()
            .searchRoutes(Station(stationCodeEXP = "2100001"), Station(stationCodeEXP = "2100100"), date)
            .subscribe({ items = it.timetableItems }, { error = it })
        awaitUntil { items != null || error != null }
        error?.let { throw it }
        return items!!
    }

    /** Opens the order screen as the timetable's seat-type click does (TimetableNavigator.openCreateOrder). */
    fun openOrder(item: TimetableItem, date: Date, seatTypePosition: Int = 0): CreateOrderActivity =
        orderController(item, date, seatTypePosition).get()

    /** [openOrder]'s screen with its lifecycle at hand (to stop and restart it around another screen). */
    fun orderController(item: TimetableItem, date: Date, seatTypePosition: Int = 0): ActivityController<CreateOrderActivity> {
        val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        // the timetable reads the counters and bundles from the tabs' direction view model
        val directions = ViewModelProvider(tabs.viewModelStore, CarSelectionViewModelFactory())
            .get(CarSelectionViewModel::class.java)
        component.timetableComponent().timetableRouterProvider.get().openCreateOrder(
            tabs, DirectionData(directions.bundlesByDirection, directions.numberOfPassengersByType), DirectionBackedDate(date, Direction.ONE_WAY),
            item, seatTypePosition, false
        )
        val intent: Intent = shadowOf(tabs).nextStartedActivity
        return Robolectric.buildActivity(CreateOrderActivity::class.java, intent).setup()
    }

    /** The order screen's car 1, its first seat, then the passengers screen (one row). */
    fun toPassengers(activity: CreateOrderActivity): PassengersDataFragment {
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(1) != null }
        cars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { current() is SeatsSelectionContainer }
        val container = current() as SeatsSelectionContainer
        awaitUntil { container.childFragmentManager.fragments.any { it is ListSeatsSelectionFragment && it.view != null } }
        val list = container.childFragmentManager.fragments.first { it is ListSeatsSelectionFragment } as ListSeatsSelectionFragment
        awaitUntil { list.binding.seatsRecycler.findViewHolderForAdapterPosition(0) != null }
        list.binding.seatsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.binding.actionInfo.actionButton.performClick()
        awaitUntil { current() is PassengersDataFragment }
        awaitUntil { texts(current()!!.requireView()).contains("Passenger 1") }
        return current() as PassengersDataFragment
    }

    /** Row 1's fill button (signed in): the app's list of saved passengers, and its first one picked for the row. */
    fun pickSavedPassenger(activity: CreateOrderActivity, screen: View) {
        screen.findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")?.view != null }
        val saved = activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
            .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { testing.layoutAll(saved); saved.childCount > 0 }
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
