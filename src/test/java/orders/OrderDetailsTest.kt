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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import java.util.Calendar

/** An order's details, opened from its row under UPCOMING: the document, the repeat, the return and the trip reminder. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    @get:Rule
    val server = StubServerRule()

    private fun upcomingList(tabs: TabsActivity): RecyclerView =
        ordersTabPage(tabs, OrderTab.UPCOMING)().findViewById(R.id.recycler)!!

    /** Signs in with the order [seed] places and opens its details from the UPCOMING page. */
    private fun openDetails(seed: (String) -> Long = { Seed.numberedOrder(server.stub, it) }): Pair<TabsActivity, Long> {
        val orderId = seed(server.stub.addUser("ivan", "secret1"))
        val tabs = openOrdersTab()
        signInFromOrdersTab(tabs, "ivan", "secret1")
        awaitUntil { upcomingList(tabs).findViewById<View>(R.id.button_order_details) != null }
        upcomingList(tabs).findViewById<View>(R.id.button_order_details)!!.performClick()
        awaitUntil { details(tabs)?.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
        layoutAll(details(tabs)!!.requireView().findViewById(R.id.recycler)!!)
        return tabs to orderId
    }

    private fun actionDialog(manager: androidx.fragment.app.FragmentManager): ActionDialog? =
        manager.fragments.firstNotNullOfOrNull { it as? ActionDialog ?: actionDialog(it.childFragmentManager) }

    private fun details(tabs: TabsActivity): OrderDetailsFragment? =
        tabs.supportFragmentManager.findFragmentByTag("order_details_fragment") as OrderDetailsFragment?

    @Test
    fun detailsShowTheOrderSaveItsDocumentAndRepeatIt() {
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        val expressNum = server.stub.state().numberedOrder(orderId, "ivan").expressNum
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
        awaitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        val booking = shadowOf(tabs).nextStartedActivity
        assertEquals(CreateOrderActivity::class.java.name, booking.component!!.className)
        val train = booking.getBundleExtra("TIMETABLE_DATA")!!.getBundle("ONE_WAY")!!
            .getParcelable<by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem>("TIMETABLE_ITEM")!!
        println("[orders] repeat: " + train.trainNumber + " " + train.fromStationName + " - " + train.toStationName + " " + train.fromDate)
        assertEquals(listOf("701Б", "2100001", "2100100", java.time.LocalDate.now().plusDays(2).toString()),
            listOf(train.trainNumber, train.fromStationExp, train.toStationExp, train.fromDate))
    }

    @Test
    fun returningTheOrderTakesItOffTheUpcomingPage() {
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_return_order)!!.performClick()
        // The confirmation is shown by whichever orders screen takes the one-time event first.
        awaitUntil { actionDialog(tabs.supportFragmentManager) != null }
        val dialog = actionDialog(tabs.supportFragmentManager)!!
        println("[orders] return dialog: " + texts(dialog.requireView()))
        dialog.requireView().findViewById<View>(R.id.button_yes)!!.performClick()
        awaitUntil { server.stub.state().numberedOrder(orderId, "ivan").status == "R" }
        tabs.onBackPressedDispatcher.onBackPressed()
        awaitUntil { (upcomingList(tabs).adapter as orders.ui.OrdersAdapter).state.getArchiveFilters().isEmpty() }
        println("[orders] upcoming after return: " + texts(upcomingList(tabs)))
    }

    @Test
    fun aRegionalOrdersDetailsShowItsTrip() {
        val (tabs, orderId) = openDetails { Seed.unnumberedOrder(server.stub, it) }
        val shown = texts(details(tabs)!!.requireView())
        println("[orders] regional details: $shown")
        assertTrue(shown.contains("Minsk-Passazhirsky - Molodechno"))
        assertTrue(shown.any { it.contains(server.stub.state().unnumberedOrder(orderId, "ivan").etsNum) })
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
        val order = server.stub.state().numberedOrder(orderId, "ivan")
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
        val (tabs, orderId) = openDetails()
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
        val (tabs, orderId) = openDetails()
        val alarm = remind(openReminder(tabs), 3, 5)

        // The alarm goes off: its broadcast reaches the manifest's receiver.
        TripReminderBroadcastReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        val manager = context.getSystemService(NotificationManager::class.java)
        awaitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val notification = shadowOf(manager).allNotifications[0]
        val shown = texts(notification.contentView.apply(context, FrameLayout(context)))
        println("[reminder] notification: $shown")
        val train = server.stub.state().numberedOrder(orderId, "ivan").train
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
