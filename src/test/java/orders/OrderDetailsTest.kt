package orders

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun remindingOfTheTripSetsAnAlarmBeforeDeparture() {
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_remind)!!.performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")!!
        println("[reminder] sheet: " + texts(sheet.requireView()))
        sheet.requireView().findViewById<View>(R.id.button_set_reminder)!!.performClick()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        val order = server.stub.state().numberedOrder(orderId, "ivan")
        val departure = java.time.LocalDateTime.of(order.departureDate, java.time.LocalTime.parse(order.departureTime))
            .atZone(Seed.MINSK).toInstant().toEpochMilli()
        // The details show the departure on the device's clock (the server's time plus the clock's offset).
        val offset = by.syvetia.railwayclient.Application.appComponent.appSettings.getDeviceTimeOffset()
        assertTrue(alarms[0].triggerAtTime <= departure + offset && alarms[0].triggerAtTime > System.currentTimeMillis())
        val fired = shadowOf(alarms[0].operation).savedIntent
        assertEquals(orderId.toInt(), fired.getIntExtra(TripReminderBroadcastReceiver.EXTRA_ORDER_ID, 0))
        assertEquals("Minsk-Passazhirsky" to "Gomel", fired.getStringExtra(TripReminderBroadcastReceiver.EXTRA_DEP_STATION) to
            fired.getStringExtra(TripReminderBroadcastReceiver.EXTRA_DEST_STATION))
    }

    @Test
    fun aFiredReminderIsNotifiedAndStoredAsAMessage() {
        val context = RuntimeEnvironment.getApplication()
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_remind)!!.performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")?.view != null }
        fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")!!.requireView()
            .findViewById<View>(R.id.button_set_reminder)!!.performClick()
        val alarm = shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms[0]

        // The alarm goes off: its broadcast reaches the manifest's receiver.
        val intent = shadowOf(alarm.operation).savedIntent
        TripReminderBroadcastReceiver().onReceive(context, intent)
        val manager = context.getSystemService(android.app.NotificationManager::class.java)
        awaitUntil { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications[0].contentView.apply(context, android.widget.FrameLayout(context))
        println("[reminder] notification: " + texts(shown))
        assertTrue(texts(shown).any { it.contains("Minsk-Passazhirsky - Gomel") })
        val messages = by.syvetia.railwayclient.Application.appComponent.databaseProvider.get()
            .messageDao().getMessages().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()
        println("[reminder] stored: " + messages.map { it.status.toString() + " " + it.parameter + " " + it.route })
        assertEquals(listOf(server.stub.state().numberedOrder(orderId, "ivan").train to "Minsk-Passazhirsky - Gomel"),
            messages.map { it.parameter to it.route })
    }
}
