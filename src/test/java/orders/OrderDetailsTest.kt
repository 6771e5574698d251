package orders

import testing.initWorkManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import by.rw.client.R
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import orders.OrdersTabTest.Companion.ordersPage
import orders.OrdersTabTest.Companion.texts
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll
import testing.signIn

/** A numbered order's details, opened from its row under UPCOMING, and the return of the order. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    @get:Rule
    val server = StubServerRule()

    private fun openDetails(): Pair<TabsActivity, Long> {
        val token = server.stub.addUser("ivan", "secret1")
        val orderId = Seed.numberedOrder(server.stub, token)
        signIn("ivan", "secret1")
        val tabs = openOrdersTab()
        awaitUntil { ordersPage(tabs) is OrdersFragmentAuth }
        val list = { ordersPage(tabs)!!.requireView().findViewById<ViewPager>(R.id.view_pager_orders)!!
            .getChildAt(0).findViewById<RecyclerView>(R.id.recycler)!! }
        awaitUntil { list().findViewById<View>(R.id.button_order_details) != null }
        list().findViewById<View>(R.id.button_order_details)!!.performClick()
        awaitUntil { details(tabs)?.view?.findViewById<RecyclerView>(R.id.recycler)?.adapter != null }
        layoutAll(details(tabs)!!.requireView().findViewById(R.id.recycler)!!)
        return tabs to orderId
    }

    private fun actionDialog(manager: androidx.fragment.app.FragmentManager): ActionDialog? =
        manager.fragments.firstNotNullOfOrNull { it as? ActionDialog ?: actionDialog(it.childFragmentManager) }

    private fun details(tabs: TabsActivity): OrderDetailsFragment? =
        tabs.supportFragmentManager.findFragmentByTag("order_details_fragment") as OrderDetailsFragment?

    @Test
    fun detailsShowTheOrderAndSaveItsDocument() {
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        val expressNum = server.stub.state().numberedOrder(orderId, "ivan").expressNum
        println("[orders] details: " + texts(fragment.requireView()))
        assertTrue(fragment.requireView().findViewById<TextView>(R.id.toolbar_title)!!.text.contains(expressNum))

        fragment.requireView().findViewById<View>(R.id.button_download_order)!!.performClick()
        val file = java.io.File(tabs.filesDir, "$expressNum.pdf")
        awaitUntil { file.exists() }
        assertTrue(String(file.readBytes()).contains(expressNum))
    }

    @Test
    fun returningTheOrderAfterConfirmationMarksItReturned() {
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_return_order)!!.performClick()
        // The confirmation is shown by whichever orders screen takes the one-time event first.
        awaitUntil { actionDialog(tabs.supportFragmentManager) != null }
        val dialog = actionDialog(tabs.supportFragmentManager)!!
        println("[orders] return dialog: " + texts(dialog.requireView()))
        dialog.requireView().findViewById<View>(R.id.button_yes)!!.performClick()
        try { awaitUntil { server.stub.state().numberedOrder(orderId, "ivan").status == "R" } } catch (e: AssertionError) {
            println("DEBUG return error=" + fragment.ordersViewModel.errorMessage.value + " status=" + server.stub.state().numberedOrder(orderId, "ivan").status
                + " tickets=" + server.stub.state().numberedOrder(orderId, "ivan").tickets.map { it.status })
            throw e
        }
        assertEquals("R", server.stub.state().numberedOrder(orderId, "ivan").status)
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
        val alarms = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertEquals(1, alarms.size)
        val order = server.stub.state().numberedOrder(orderId, "ivan")
        val departure = java.time.LocalDateTime.of(order.departureDate, java.time.LocalTime.parse(order.departureTime))
            .atZone(java.time.ZoneId.of("Europe/Minsk")).toInstant().toEpochMilli()
        assertTrue(alarms[0].triggerAtTime <= departure && alarms[0].triggerAtTime > System.currentTimeMillis())
        val fired = org.robolectric.Shadows.shadowOf(alarms[0].operation).savedIntent
        assertEquals(orderId.toInt(), fired.getIntExtra(by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver.EXTRA_ORDER_ID, 0))
    }

    @Test
    fun aFiredReminderIsNotifiedAndStoredAsAMessage() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        initWorkManager()
        val (tabs, orderId) = openDetails()
        val fragment = details(tabs)!!
        fragment.requireView().findViewById<View>(R.id.button_remind)!!.performClick()
        awaitUntil { fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")?.view != null }
        fragment.childFragmentManager.findFragmentByTag("bottom sheet trip reminder")!!.requireView()
            .findViewById<View>(R.id.button_set_reminder)!!.performClick()
        val alarm = org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms[0]

        // The alarm goes off: its broadcast reaches the manifest's receiver.
        val intent = org.robolectric.Shadows.shadowOf(alarm.operation).savedIntent
        by.syvetia.railwayclient.infrastructure.tripremind.TripReminderBroadcastReceiver().onReceive(context, intent)
        val manager = context.getSystemService(android.app.NotificationManager::class.java)
        awaitUntil { org.robolectric.Shadows.shadowOf(manager).allNotifications.isNotEmpty() }
        val messages = (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).databaseProvider.get()
            .messageDao().getMessages().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()
        println("[reminder] stored: " + messages.map { it.status.toString() + " " + it.parameter })
        assertEquals(1, messages.size)
        assertEquals(server.stub.state().numberedOrder(orderId, "ivan").train, messages[0].parameter)
    }
}
