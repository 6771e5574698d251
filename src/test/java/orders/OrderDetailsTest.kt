package orders

import testing.initWorkManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.widget.FrameLayout
import by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import basket.BasketPath
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import java.util.Calendar

/**
 * An order's details, opened from its row under UPCOMING: the document, the repeat, the return and the trip reminder.
 * The orders are placed and paid on the program's path (basket.BasketPath: signed in on the ORDERS tab's login screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OrderDetailsTest {
    @get:Rule
    val server = StubServerRule()

    private fun upcomingList(tabs: TabsActivity): RecyclerView =
        ordersTabPage(tabs, OrderTab.UPCOMING)().findViewById(R.id.recycler)!!

    /** Tomorrow's 701Б to Gomel, ordered and paid by card: the ORDERS tab that the payment opens, and the order's id. */
    private fun paidOrder(): Pair<TabsActivity, Long> {
        val tabs = BasketPath.payByCard(server, BasketPath.numberedOrder(BasketPath.signedIn(server)))
        return tabs to server.stub.state().numberedOrders(BasketPath.LOGIN).single().id
    }

    /** Opens the details of the UPCOMING row of [route]. */
    private fun openDetails(tabs: TabsActivity, route: String = "Minsk-Passazhirsky - Gomel"): OrderDetailsFragment {
        fun row() = upcomingList(tabs).let { list -> layoutAll(list); (0 until list.childCount).map(list::getChildAt).firstOrNull { route in texts(it) } }
        awaitUntil { row()?.findViewById<View>(R.id.button_order_details) != null }
        row()!!.findViewById<View>(R.id.button_order_details)!!.performClick()
        awaitUntil { details(tabs)?.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null && route in texts(details(tabs)!!.requireView()) }
        layoutAll(details(tabs)!!.requireView().findViewById(R.id.recycler)!!)
        return details(tabs)!!
    }

    private fun actionDialog(manager: androidx.fragment.app.FragmentManager): ActionDialog? =
        manager.fragments.firstNotNullOfOrNull { it as? ActionDialog ?: actionDialog(it.childFragmentManager) }

    private fun details(tabs: TabsActivity): OrderDetailsFragment? =
        tabs.supportFragmentManager.findFragmentByTag("order_details_fragment") as OrderDetailsFragment?

    @Test
    fun detailsShowTheOrderSaveItsDocumentAndRepeatIt() {
        val (tabs, orderId) = paidOrder()
        val fragment = openDetails(tabs)
        val expressNum = server.stub.state().numberedOrder(orderId, BasketPath.LOGIN).expressNum
        println("[orders] details: " + texts(fragment.requireView()))
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.toolbar_title)!!.text.contains(expressNum))
        assertTrue(texts(fragment.requireView()).contains("Minsk-Passazhirsky - Gomel"))
        // the ticket's tariff by its name
        assertTrue(texts(fragment.requireView()).any { "Full" in it.lines() })
        // the remind row keeps its own label: the e-registration's action names the e-registration row
        assertEquals("Remind me", fragment.requireView().findViewById<TextView>(R.id.label_remind)!!.text.toString())

        fragment.requireView().findViewById<View>(R.id.button_download_order)!!.performClick()
        val file = java.io.File(tabs.filesDir, "$expressNum.pdf")
        awaitUntil { file.exists() }
        assertTrue(String(file.readBytes()).contains(expressNum))

        // Repeat: the same train between the same stations, two days on, opens its booking.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(tabs).nextStartedActivity.action) // the saved document, shown
        fragment.requireView().findViewById<View>(R.id.button_repeat_order)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // (the last activity started comes first; the tabs that placing the order started are still listed under it)
        awaitUntil { shadowOf(tabs).peekNextStartedActivity()?.component?.className == CreateOrderActivity::class.java.name }
        val booking = shadowOf(tabs).nextStartedActivity
        assertEquals(CreateOrderActivity::class.java.name, booking.component!!.className)
        val train = booking.getBundleExtra("TIMETABLE_DATA")!!.getBundle("ONE_WAY")!!
            .getParcelable<by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem>("TIMETABLE_ITEM")!!
        println("[orders] repeat: " + train.trainNumber + " " + train.fromStationName + " - " + train.toStationName + " " + train.fromDate)
        assertEquals(listOf("701Б", "2100001", "2100100", java.time.LocalDate.now().plusDays(2).toString()),
            listOf(train.trainNumber, train.fromStationExp, train.toStationExp, train.fromDate))
    }

    /** E-registration, asked for on the order: a ticket's ⋮ menu cancels it, then completes it, its status known each time. */
    @Test
    fun aTicketsERegistrationIsCancelledThenCompletedFromItsMenu() {
        val (tabs, id) = paidOrder()
        // an order that is returned only whole: its tickets' menus offer no return of their own
        server.stub.state().numberedOrder(id, BasketPath.LOGIN).orderReturnType = "O"
        val fragment = openDetails(tabs)
        fun shown() = texts(fragment.requireView().findViewById<RecyclerView>(R.id.recycler)!!.also { layoutAll(it) })
        fun menu(): android.widget.PopupMenu {
            fragment.requireView().findViewById<View>(R.id.button_more)!!.performClick()
            return org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        }
        assertTrue(shown().contains("Registered"))
        for ((offered, status, rowOffers) in listOf(
            Triple("Cancel e-registration", "Not registered", "Complete e-registration"),
            Triple("Complete e-registration", "Registered", "Cancel e-registration"))) {
            val menu = menu()
            val item = menu.menu.findItem(R.id.e_registration)
            assertEquals(offered, item.title)
            assertEquals(null, menu.menu.findItem(R.id.return_ticket))
            // the details take one e-registration tap in 3 s: the completion waits out the cancellation's
            if (offered.startsWith("Complete")) Thread.sleep(3000)
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
            if (offered.startsWith("Cancel")) {
                // a cancellation asks first
                awaitUntil { actionDialog(tabs.supportFragmentManager) != null }
                actionDialog(tabs.supportFragmentManager)!!.requireView().findViewById<View>(R.id.button_yes)!!.performClick()
            }
            awaitUntil { status in shown() }
            println("[orders] e-registration: " + shown())
            assertTrue(shown().contains(rowOffers))
            // the header's own Complete button, while the order may be registered
            assertEquals(status == "Not registered", fragment.requireView().findViewById<View>(R.id.button_complete_e_reg)!!.isShown)
        }
        assertEquals("Cancel e-registration", menu().menu.findItem(R.id.e_registration).title)
        assertTrue(dialogs(tabs.supportFragmentManager).none { texts(it.dialog!!.window!!.decorView).any { "not known yet" in it } })
    }

    /** In the last hour before departure the e-registration is closed: a ticket's ⋮ menu opens without it. */
    @Test
    fun aTicketsMenuOpensWithoutERegistrationInTheLastHour() {
        val (tabs, id) = paidOrder()
        val soon = LocalDateTime.now(ZoneId.of("Europe/Minsk")).plusMinutes(30).withSecond(0).withNano(0)
        server.stub.state().numberedOrder(id, BasketPath.LOGIN).apply { departureDate = soon.toLocalDate(); departureTime = soon.toLocalTime().toString() }
        openDetails(tabs).requireView().findViewById<View>(R.id.button_more)!!.performClick()
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(null, menu.findItem(R.id.e_registration))
        assertTrue(menu.findItem(R.id.return_ticket).isVisible)
    }

    /** An order paid through ERIP is returned at a ticket office: the server's reason, shown once; one paid by card is returned. */
    @Test
    fun returningTheOrderTakesItOffTheUpcomingPage() {
        val erip = BasketPath.numberedOrder(BasketPath.signedIn(server), "Brest", "703Б")
        BasketPath.payByErip(server, erip)
        val eripId = server.stub.state().numberedOrders(BasketPath.LOGIN).single().id
        val tabs = BasketPath.payByCard(server, BasketPath.numberedOrder(erip.backToSearch()))
        val orderId = server.stub.state().numberedOrders(BasketPath.LOGIN).single { it.id != eripId }.id

        openDetails(tabs, "Minsk-Passazhirsky - Brest-Tsentralny").requireView().findViewById<View>(R.id.button_return_order)!!.performClick()
        val reason = "Orders paid through ERIP are returned at a ticket office"
        fun refusals() = dialogs(tabs.supportFragmentManager).filter { reason in texts(it.dialog!!.window!!.decorView) }
        awaitUntil { refusals().isNotEmpty() }
        assertEquals(1, refusals().size)
        assertEquals(null, actionDialog(tabs.supportFragmentManager))
        assertEquals("P", server.stub.state().numberedOrder(eripId, BasketPath.LOGIN).status)
        refusals().single().dismiss()
        // the details' arrow closes them as Back does: the orders list again
        shell.reach(shell.navigationButton(details(tabs)!!.requireView().findViewById(R.id.toolbar_order_details)!!)).performClick()
        awaitUntil { details(tabs) == null && upcomingList(tabs).isShown }

        val fragment = openDetails(tabs)
        fragment.requireView().findViewById<View>(R.id.button_return_order)!!.performClick()
        // The confirmation is shown by whichever orders screen takes the one-time event first.
        awaitUntil { actionDialog(tabs.supportFragmentManager) != null }
        val dialog = actionDialog(tabs.supportFragmentManager)!!
        println("[orders] return dialog: " + texts(dialog.requireView()))
        dialog.requireView().findViewById<View>(R.id.button_yes)!!.performClick()
        awaitUntil { server.stub.state().numberedOrder(orderId, BasketPath.LOGIN).status == "R" }
        tabs.onBackPressedDispatcher.onBackPressed()
        awaitUntil { (upcomingList(tabs).adapter as orders.ui.OrdersAdapter).state.getArchiveFilters().size == 1 }
        assertTrue(texts(upcomingList(tabs).also { layoutAll(it) }).contains("Minsk-Passazhirsky - Brest-Tsentralny"))
        println("[orders] upcoming after return: " + texts(upcomingList(tabs)))
    }

    @Test
    fun aRegionalOrdersDetailsShowItsTrip() {
        val tabs = BasketPath.payByCard(server, BasketPath.regionalOrder(BasketPath.signedIn(server)))
        val orderId = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single().id
        val shown = texts(openDetails(tabs, "Borisov - Minsk-Vostochny").requireView())
        println("[orders] regional details: $shown")
        assertTrue(shown.contains("Borisov - Minsk-Vostochny"))
        assertTrue(shown.any { it.contains(server.stub.state().unnumberedOrder(orderId, BasketPath.LOGIN).etsNum) })
        // Its passenger and ticket type blocks are the activation sheet's: not shown here, and no placeholder either.
        assertFalse(shown.toString(), shown.any { it.startsWith("text passenger") || it == "text tariff" })
    }

    /** The reminder sheet of [tabs]' order details, opened by its remind button. */
    private fun openReminder(tabs: TabsActivity): BottomSheetTripReminderFragment {
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_remind)!!.performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")?.view != null }
        return fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder") as BottomSheetTripReminderFragment
    }

    /** The order's departure as the timetable gives it (Minsk time). */
    private fun departure(orderId: Long): Long {
        val order = server.stub.state().numberedOrder(orderId, BasketPath.LOGIN)
        return LocalDateTime.of(order.departureDate, LocalTime.parse(order.departureTime)).atZone(ZoneId.of("Europe/Minsk")).toInstant().toEpochMilli()
    }

    /** Sets the reminder [hours] and [minutes] before departure on the sheet's pickers; the alarm set. */
    private fun remind(sheet: BottomSheetTripReminderFragment, hours: Int, minutes: Int): ShadowAlarmManager.ScheduledAlarm {
        sheet.binding.numberPickerHours.value = hours
        sheet.binding.numberPickerMinutes.value = minutes
        sheet.requireView().findViewById<View>(R.id.button_set_reminder)!!.performClick()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        return alarms[0]
    }

    @Test
    fun remindingOfTheTripSetsAnAlarmBeforeDeparture() {
        val (tabs, orderId) = paidOrder()
        openDetails(tabs)
        val hoursLeftBefore = TimeUnit.MILLISECONDS.toHours(departure(orderId) - System.currentTimeMillis()).toInt()
        val sheet = openReminder(tabs)
        val hoursLeftAfter = TimeUnit.MILLISECONDS.toHours(departure(orderId) - System.currentTimeMillis()).toInt()
        // The pickers offer the whole hours left before departure (at most 23), and the minutes of an hour.
        val hours = sheet.binding.numberPickerHours
        val minutes = sheet.binding.numberPickerMinutes
        println("[reminder] sheet: " + texts(sheet.requireView()) + " hours " + hours.displayedValues.toList() + " minutes " + minutes.displayedValues.toList())
        assertEquals(0, hours.minValue)
        assertTrue(hours.maxValue.toString(), hours.maxValue in minOf(hoursLeftAfter, 23)..minOf(hoursLeftBefore, 23))
        assertEquals(0..59, minutes.minValue..minutes.maxValue)

        // The order leaves tomorrow morning (at least 6 hours from now): 2 h 30 min before it.
        val alarm = remind(sheet, 2, 30)
        // (the departure on the device's clock: the server's time plus the clock's offset)
        val offset = by.syvetia.railwayclient.Application.appComponent.appSettings.getDeviceTimeOffset()
        assertEquals(departure(orderId) + offset - TimeUnit.MINUTES.toMillis(150), alarm.triggerAtTime)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(orderId.toInt(), fired.getIntExtra(TripReminderBroadcastReceiver.EXTRA_ORDER_ID, 0))
        // the sheet closes: the details' message is in sight
        awaitUntil { !sheet.isAdded }
        awaitUntil { texts(details(tabs)!!.requireView()).any { it.startsWith("Reminder set") } }
        assertTrue(texts(details(tabs)!!.requireView()).contains("Reminder set: 2 h 30 min before departure"))
        assertEquals("Minsk-Passazhirsky" to "Gomel", fired.getStringExtra(TripReminderBroadcastReceiver.EXTRA_DEP_STATION) to
            fired.getStringExtra(TripReminderBroadcastReceiver.EXTRA_DEST_STATION))
    }

    /** The reminder fires: its notification, then the message it leaves, read on the profile's messages. */
    @Test
    fun aFiredReminderIsNotifiedAndStoredAsAMessage() {
        val context = RuntimeEnvironment.getApplication()
        initWorkManager()
        val (tabs, orderId) = paidOrder()
        openDetails(tabs)
        val alarm = remind(openReminder(tabs), 3, 5)

        // The alarm goes off: its broadcast reaches the manifest's receiver.
        TripReminderBroadcastReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        val manager = context.getSystemService(NotificationManager::class.java)
        awaitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications[0]
        val shown = texts(notification.contentView.apply(context, FrameLayout(context)))
        println("[reminder] notification: $shown")
        val train = server.stub.state().numberedOrder(orderId, BasketPath.LOGIN).train
        assertEquals("Departure in 3 hours 5 minutes", shown[0])
        assertEquals("$train on the route", shown[1].trim())
        assertTrue(shown.toString(), shown.any { it.contains("Minsk-Passazhirsky - Gomel") })

        // The notification opens the orders tab; the profile's messages list the trip reminder.
        val opened = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        opened.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_profile
        shadowOf(Looper.getMainLooper()).idle()
        opened.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!.requireView().findViewById<View>(R.id.btn_messages)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = opened.supportFragmentManager.findFragmentByTag("MessagingFragment")!!.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        layoutAll(list)
        println("[reminder] messages: " + texts(list))
        assertEquals("Trip reminder", texts(list)[0])
        assertTrue(texts(list)[1], texts(list)[1].startsWith("Train $train, "))
    }
}
