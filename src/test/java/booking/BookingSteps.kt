package booking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import app.di.AppComponent
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.seatselection.SeatsSelectionContainer
import by.syvetia.railwayclient.presentation.seatselection.actionButton
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import search.SearchScreens
import search.rowWith
import search.tap
import testing.awaitUntil

/** Steps the booking tests share: the program's path from the search tab to a train's order screen, and on. */
object BookingSteps {
    val component: AppComponent get() = Application.appComponent

    /**
     * The tabs as the welcome screen's "Continue" opens them, or with [login] (login, password) as its
     * "Log in" and the login screen do, with their lifecycle at hand (the round trip's other leg comes
     * back to them); then the connection comes up and the start's work stores the stations.
     */
    fun tabsController(login: Pair<String, String>? = null): ActivityController<TabsActivity> {
        testing.initWorkManager()
        val intent = login?.let { testing.loginScreenOpens(it.first, it.second) } ?: run {
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
            shadowOf(welcome).nextStartedActivity
        }
        return Robolectric.buildActivity(TabsActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle(); SearchScreens.connectionComesUp(it.get()) }
    }

    /** The order screen that [train]'s seat type ([seatType]-th of its row) on the timetable [list] of [tabs] starts, as Android starts it. */
    fun orderFrom(tabs: TabsActivity, list: RecyclerView, train: String, seatType: Int = 0): ActivityController<CreateOrderActivity> {
        val types = views(list.rowWith(train)!!).filter { it.id == R.id.tv_seat_type }
        types[seatType].tap()
        lateinit var started: Intent
        awaitUntil { shadowOf(tabs).nextStartedActivity?.also { started = it } != null }
        return Robolectric.buildActivity(CreateOrderActivity::class.java, started).setup()
    }

    /** Minsk-Passazhirsky to [to], one way, tomorrow, found on the search tab ([tabsController]): [train]'s seat type opens its order screen. */
    fun orderController(to: String = "Gomel", train: String = "701Б", seatType: Int = 0, login: Pair<String, String>? = null): ActivityController<CreateOrderActivity> {
        val tabs = tabsController(login).get()
        val timetable = SearchScreens.findTimetable(tabs, "Minsk-Pas", to)
        return orderFrom(tabs, SearchScreens.timetableList(timetable, SearchScreens.TOMORROW), train, seatType)
    }

    /** [orderController]'s screen. */
    fun openOrder(to: String = "Gomel", train: String = "701Б", seatType: Int = 0): CreateOrderActivity =
        orderController(to, train, seatType).get()

    /** The order screen's car 1 and the first free seat of its list tab: the list's action button, not pressed yet. */
    fun chooseSeat(activity: CreateOrderActivity): TextView {
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        val cars = activity.findViewById<RecyclerView>(R.id.rv_cars)!!
        awaitUntil { cars.findViewHolderForAdapterPosition(1) != null }
        cars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitUntil { current() is SeatsSelectionContainer }
        val container = current() as SeatsSelectionContainer
        awaitUntil { container.childFragmentManager.fragments.any { it is ListSeatsSelectionFragment && it.view != null } }
        val list = container.childFragmentManager.fragments.first { it is ListSeatsSelectionFragment } as ListSeatsSelectionFragment
        container.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_layout)!!.getTabAt(1)!!.select()
        testing.settle(container.requireView().findViewById(R.id.view_pager)!!)
        awaitUntil { list.binding.seatsRecycler.findViewHolderForAdapterPosition(0) != null }
        shell.reach(list.binding.seatsRecycler.findViewHolderForAdapterPosition(0)!!.itemView).performClick()
        return list.binding.actionInfo.actionButton as TextView
    }

    /** [chooseSeat], then its action button: the passengers screen (one row). */
    fun toPassengers(activity: CreateOrderActivity): PassengersDataFragment {
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        chooseSeat(activity).performClick()
        awaitUntil { current() is PassengersDataFragment }
        awaitUntil { texts(current()!!.requireView()).contains("Passenger 1") }
        return current() as PassengersDataFragment
    }

    /** Row 1's fill button (signed in): the app's list of saved passengers, its view. */
    fun openSavedPassengers(activity: CreateOrderActivity, screen: View): View {
        screen.findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!.requireView()
    }

    /** [openSavedPassengers], and its first one picked for the row. */
    fun pickSavedPassenger(activity: CreateOrderActivity, screen: View) {
        val saved = openSavedPassengers(activity, screen).findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { testing.layoutAll(saved); saved.childCount > 0 }
        saved.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks the row of the passenger form's [button]'s picker (document types or countries) whose text holds [name]. */
    fun pickInForm(form: AddEditPassengerActivity, button: Int, name: String) {
        fun idle() { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        form.findViewById<View>(button)!!.performClick(); idle()
        val asked = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectDocumentTypeActivity::class.java, asked.intent).setup().get()
        val rows = picker.findViewById<ListView>(R.id.rv_doc_types)!!
        awaitUntil { idle(); (rows.adapter?.count ?: 0) > 0 }
        val row = (0 until rows.adapter.count).first { i -> texts(rows.adapter.getView(i, null, rows)).any { name in it } }
        rows.adapter.getView(row, null, rows).performClick()
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent); idle()
    }

    fun typeInForm(form: AddEditPassengerActivity, field: Int, text: String) =
        form.findViewById<EditText>(field)!!.setText(text)

    /**
     * Types a woman with a Belarusian passport into the passenger form as a user does: [surname], [name],
     * the document type, [documentNumber], citizenship, sex and the birthday [year], [month] (0-based), [day].
     */
    fun typePassengerInForm(form: AddEditPassengerActivity, surname: String, name: String, documentNumber: String, year: Int, month: Int, day: Int) {
        typeInForm(form, R.id.passenger_surname, surname)
        typeInForm(form, R.id.passenger_name, name)
        pickInForm(form, R.id.btn_passenger_document_type, "Passport of a citizen of the Republic of Belarus")
        typeInForm(form, R.id.passenger_document_number, documentNumber)
        pickInForm(form, R.id.btn_passenger_citizenship, "Belarus")
        form.findViewById<View>(R.id.btn_passenger_sex_w)!!.performClick()
        form.findViewById<View>(R.id.btn_passenger_birthday)!!.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            updateDate(year, month, day)
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
