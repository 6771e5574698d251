package basket

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import booking.BookingSteps
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.payment.successful.PaymentSuccessfulActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog
import by.syvetia.railwayclient.presentation.uorders.UCreateOrderActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.assisttech.sdk.engine.AssistPayEngine
import search.SearchScreens
import search.v
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/**
 * The basket's orders as a user places them: the program's start, signed in on the login screen, a search on
 * the search tab for tomorrow, the order screens, "place order"; the app then opens the basket itself.
 */
object BasketPath {
    const val LOGIN = "olga"
    const val PASSWORD = "Pass4567"
    /** The first name of the user's saved child (two years old), where a test saves one. */
    const val CHILD = "Masha"

    /**
     * A user with one saved passenger (Sidorova Olga) at the server; the program's start (Welcome, Continue, the
     * tabs; the start's work stores the stations and the directories once connected), sign-in on the login
     * screen of the ORDERS tab, then the SEARCH tab: the tabs.
     */
    fun signedIn(server: StubServerRule): TabsActivity {
        server.stub.addUser(LOGIN, PASSWORD, "olga@mail.example")
        server.stub.state().savePassenger(LOGIN, null, mapOf(
            "firstName" to "Olga", "lastName" to "Sidorova", "documentType" to "ПБ",
            "documentNumber" to "MP7654321", "birthday" to "1985-03-02", "country" to "BLR", "sex" to "F"))
        val tabs = orders.openOrdersTab()
        val work = WorkManager.getInstance(tabs.applicationContext)
        awaitUntil(30_000) { work.getWorkInfosForUniqueWork("update_directories").get().any { it.state == WorkInfo.State.SUCCEEDED } }
        orders.signInFromOrdersTab(tabs, LOGIN, PASSWORD)
        tabs.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_search
        idle()
        return tabs
    }

    /** What placing an order from [from] started: the basket and, where the app starts them anew, the tabs; the order screen's total. */
    class Placed(val from: TabsActivity, private val tabs: Intent?, val basket: Intent, val screenTotal: String?) {
        fun openBasket(): ActivityController<BasketActivity> = Robolectric.buildActivity(BasketActivity::class.java, basket).setup()

        /** The search form the user gets back to: the tabs the app started, else the ones ordered from, back from the timetable. */
        fun backToSearch(): TabsActivity {
            if (tabs != null) return Robolectric.buildActivity(TabsActivity::class.java, tabs).setup().get()
            fun onSearchForm() = SearchScreens.current(from) is by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment
            if (!onSearchForm()) from.onBackPressedDispatcher.onBackPressed()
            awaitUntil { onSearchForm() }
            return from
        }
    }

    /**
     * Tomorrow's timetable Borisov - Minsk-Vostochny, "buy ticket", the notice's "all clear"; on the count
     * screen [adults] adult tickets (one is there from the start), [children] free children's tickets and, with
     * [privilege], one preferential ticket of the privilege whose name holds it, and [bicycles] bicycle tickets; the
     * saved passenger (a child's row the saved child, [CHILD]); "place order".
     */
    fun regionalOrder(tabs: TabsActivity, adults: Int = 1, privilege: String? = null, bicycles: Int = 0, children: Int = 0): Placed {
        val (order, passengers) = buyTicket(tabs, tomorrowsTimetable(tabs, "Borisov", "Minsk-Vostochny"))
        val count = order.supportFragmentManager.findFragmentByTag("UNORDERED_NUMBER_OF_PASSENGERS_FRAGMENT_TAG")!!
        val counts = count.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        fun countRow(i: Int): View { awaitUntil { layoutAll(counts); counts.childCount > i }; return counts.getChildAt(i) }
        // the "+" (label_trip_valid_until) and "−" (divider_trip_date) of a ticket kind
        repeat(adults - 1) { countRow(0).findViewById<View>(R.id.label_trip_valid_until)!!.performClick(); idle() }
        if (adults == 0) { countRow(0).findViewById<View>(R.id.divider_trip_date)!!.performClick(); idle() }
        if (privilege != null) {
            shell.reach(countRow(2).findViewById<View>(R.id.tv_number_of_passengers_hint)!!).performClick()
            idle()
            val privileges = order.supportFragmentManager.findFragmentByTag("PRIVILEGE_FRAGMENT_TAG")!!
                .requireView().findViewById<RecyclerView>(R.id.rv_privileges)!!
            awaitUntil { layoutAll(privileges); privileges.childCount > 0 }
            (0 until privileges.childCount).map { privileges.getChildAt(it) }.first { texts(it).any { t -> t.contains(privilege) } }.performClick()
            idle()
            countRow(2).findViewById<View>(R.id.label_trip_valid_until)!!.performClick()
            idle()
        }
        repeat(bicycles) { countRow(4).findViewById<View>(R.id.label_trip_valid_until)!!.performClick(); idle() }
        repeat(children) { countRow(1).findViewById<View>(R.id.label_trip_valid_until)!!.performClick(); idle() }
        shell.reach(count.requireView().findViewById<View>(R.id.apply_button)!!).performClick()
        idle()
        // each passenger row gets the saved passenger from the app's list
        val rows = passengers.requireView().findViewById<RecyclerView>(R.id.rv_unnumbered_passengers_data)!!
        awaitUntil { layoutAll(rows); rows.childCount > 0 }
        for (i in 0 until rows.childCount) {
            val name = if (texts(rows.getChildAt(i)).any { "Child" in it }) CHILD else "Olga"
            rows.getChildAt(i).findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
            idle()
            val saved = order.supportFragmentManager.findFragmentByTag("PASSENGERS_LIST_FRAGMENT_TAG")!!
                .requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
            fun savedRow() = (0 until saved.childCount).map(saved::getChildAt).firstOrNull { name in texts(it).toString() }
            awaitUntil { layoutAll(saved); savedRow() != null }
            savedRow()!!.performClick()
            idle()
            awaitUntil { layoutAll(rows); texts(rows.getChildAt(i)).any { it.contains("Sidorova") } }
        }
        shell.clickText(passengers.requireView(), "Place order")
        return placed(tabs, order)
    }

    /** Tomorrow's train from Minsk-Passazhirsky to [to], car 1 and its first seat, the saved passenger, the agreement, "place order". */
    fun numberedOrder(tabs: TabsActivity, to: String = "Gomel", train: String = "701Б"): Placed {
        val list = SearchScreens.timetableList(SearchScreens.findTimetable(tabs, "Minsk-Pas", to), SearchScreens.TOMORROW)
        val activity = BookingSteps.orderFrom(tabs, list, train).get()
        val screen = BookingSteps.toPassengers(activity).requireView()
        BookingSteps.pickSavedPassenger(activity, screen)
        awaitUntil { BookingSteps.texts(screen).any { it.contains("Sidorova") } }
        screen.findViewById<SwitchCompat>(R.id.switch_agreement)!!.performClick()
        screen.findViewById<View>(R.id.btn_place_order)!!.performClick()
        return placed(tabs, activity)
    }

    /** The user's order that waits in the basket (the one just placed). */
    private fun unpaid(server: StubServerRule): stub.api.StubState.Order =
        (server.stub.state().numberedOrders(LOGIN) + server.stub.state().unnumberedOrders(LOGIN)).single { it.status == "B" }

    /**
     * [placed]'s basket paid by card: the payment SDK (its stand-in told that the payment is done), the bank's
     * confirmation at the server, then the success screen's "Go to orders": the ORDERS tab that it opens in the
     * open tabs screen (singleTask: Android hands it the intent).
     */
    fun payByCard(server: StubServerRule, placed: Placed): TabsActivity {
        val order = unpaid(server)
        val basket = placed.openBasket().get()
        AssistPayEngine.setPaymentDoneForTests(true)
        try {
            loadedList(basket, order.basketId).findViewById<View>(R.id.button_pay)!!.performClick()
            awaitUntil { server.stub.state().order(order.id).status == "I" }
            check(server.stub.payBasket(order.basketId))
            awaitTicking { shadowOf(basket).peekNextStartedActivity()?.component?.className == PaymentSuccessfulActivity::class.java.name }
        } finally {
            AssistPayEngine.setPaymentDoneForTests(false)
        }
        val success = Robolectric.buildActivity(PaymentSuccessfulActivity::class.java, shadowOf(basket).nextStartedActivity).setup().get()
        success.findViewById<View>(R.id.button_to_orders)!!.performClick()
        val toOrders = shadowOf(success).nextStartedActivity
        check(toOrders.component?.className == TabsActivity::class.java.name)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(placed.from, toOrders)
        idle()
        return placed.from
    }

    /** [placed]'s basket paid through ERIP: the return warning agreed to, the offer number shown, the bank paid under it. */
    fun payByErip(server: StubServerRule, placed: Placed) {
        val order = unpaid(server)
        val basket = placed.openBasket().get()
        val list = loadedList(basket, order.basketId)
        list.findViewById<View>(R.id.radio_ais_raschet)!!.performClick()
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        idle()
        val warning = basket.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        (warning.dialog?.window?.decorView ?: warning.view)!!.findViewById<View>(R.id.button_yes)!!.performClick()
        awaitUntil { basket.supportFragmentManager.findFragmentByTag("erip_offer_dialog") != null }
        check(server.stub.payBasket(order.basketId))
    }

    /**
     * The timetable [container]'s "buy ticket", the notice's "all clear": the order screen that opens, its
     * passengers screen, and the ticket count screen opened from it.
     */
    fun buyTicket(tabs: TabsActivity, container: Fragment): Pair<UCreateOrderActivity, UPassengersDataFragment> {
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        idle()
        container.childFragmentManager.fragments.filterIsInstance<UnnumberedInfoDialog>().single()
            .dialog!!.findViewById<View>(R.id.tv_all_clear)!!.performClick()
        idle()
        val order = Robolectric.buildActivity(UCreateOrderActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        idle()
        val passengers = order.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as UPassengersDataFragment
        passengers.requireView().findViewById<View>(R.id.card_view)!!.performClick()
        idle()
        return order to passengers
    }

    /** The search form filled, "Find", and the timetable's tab of tomorrow shown. */
    private fun tomorrowsTimetable(tabs: TabsActivity, from: String, to: String): Fragment {
        val container = SearchScreens.findTimetable(tabs, from, to)
        SearchScreens.timetableList(container, 1)
        container.requireView().v<ViewPager>(R.id.timetable_pager).currentItem = 1
        idle()
        return container
    }

    /** The tabs and the basket that the order screen starts once its orders are placed; the total it showed (its visible price). */
    fun placed(tabs: TabsActivity, order: android.app.Activity): Placed {
        fun shown(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
            else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        val total = shown(order.window.decorView).filterIsInstance<TextView>().firstOrNull { it.id == R.id.price }?.text?.toString()
        val started = mutableListOf<Intent>()
        awaitUntil(20_000) {
            shadowOf(order).nextStartedActivity?.let { started += it }
            started.any { it.component?.className == BasketActivity::class.java.name }
        }
        return Placed(tabs,
            started.firstOrNull { it.component?.className == TabsActivity::class.java.name },
            started.first { it.component?.className == BasketActivity::class.java.name }, total)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

/** The basket list laid out and its payment row loaded (the basket's cost and payment systems). */
fun loadedList(activity: BasketActivity, basketId: String? = null): RecyclerView {
    val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
    // the basket last shown comes first, until the server's answer for [basketId]
    awaitUntil { activity.adapter!!.basketItems.paymentData?.let { basketId == null || it.basketId == basketId } == true }
    layoutAll(list)
    return list
}

/** The visible texts under [view], depth first. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialogs the activity shows. */
fun dialogTexts(activity: androidx.fragment.app.FragmentActivity): List<String> =
    activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
        .flatMap { d -> (d.dialog?.window?.decorView ?: d.view)?.let { texts(it) } ?: emptyList() }

/** As testing.awaitUntil, with the main looper's clock moving on (the app's timers and delayed posts run). */
fun awaitTicking(timeoutMs: Long = 15_000, condition: () -> Boolean) = testing.awaitUntil(timeoutMs) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    condition()
}
