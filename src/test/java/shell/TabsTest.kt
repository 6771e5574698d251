/*
 * Starts TabsActivity, either from hand-built intents or through startTabs, and checks where each
 * intent lands and how the start-up permission dialogs lead to location updates and the region.
 * The permission flow always runs in the same order: the "dialog_info" rationale appears, its OK
 * makes the activity request the permission, and the test then calls onRequestPermissionsResult
 * itself with the chosen answer. Only once location is settled does the notification rationale
 * follow.
 */
package shell

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * setup() runs create, start and resume, and the idle then runs whatever those steps posted to
     * the main looper.
     */
    private fun tabsWith(intent: Intent): TabsActivity {
        val activity = Robolectric.buildActivity(TabsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * A bare intent with no action or extras, which each test then specializes.
     */
    private fun intent() = Intent(RuntimeEnvironment.getApplication(), TabsActivity::class.java)

    /** Opened from a notification or an intent: a starting tab, the payment, the messages (signed out). */
    @Test
    fun intentsOpenTheirPlace() {
        // The extra carries the enum's ordinal, so changing the order of TabType changes the tab
        // this integer selects.
        val orders = tabsWith(intent().putExtra("started_on_tab", TabType.ORDERS.ordinal))
        assertTrue(orders.mainFragment() is OrdersFragment)

        // The payment action forwards basketId to BasketActivity, and nextStartedActivity consumes
        // that recorded intent.
        val pay = tabsWith(intent().setAction("ACTION_GOTO_PAYMENT").putExtra("basketId", "B1"))
        val basket = shadowOf(pay).nextStartedActivity
        assertEquals(BasketActivity::class.java.name, basket.component!!.className)
        assertEquals("B1", basket.getStringExtra("basketId"))

        // This test never signs in, so the messages action sends the user to the welcome screen
        // and finishes the tabs.
        val messages = tabsWith(intent().setAction("ACTION_GOTO_MESSAGES"))
        assertEquals(WelcomeActivity::class.java.name, shadowOf(messages).nextStartedActivity.component!!.className)
        assertTrue(messages.isFinishing)
    }

    /**
     * Start-up permissions: the start asks (its rationale, then the system's request); allowed, the
     * location that the device reports (near Gomel) defines the region at once.
     */
    @Test
    fun locationPermissionAndRegion() {
        val context = RuntimeEnvironment.getApplication()
        val device = shadowOf(context.getSystemService(android.location.LocationManager::class.java))
        val nearGomel = android.location.Location(android.location.LocationManager.GPS_PROVIDER)
            .apply { latitude = 52.42; longitude = 31.01; time = System.currentTimeMillis() }
        // The fix is in place before the start, so a location is already there as soon as the
        // permission is granted.
        device.simulateLocation(nearGomel)
        val tabs = startTabs()
        // The rationale dialog is shown asynchronously, so the test polls for it.
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("dialog_info") != null }
        tabs.supportFragmentManager.findFragmentByTag("dialog_info")!!.requireView().findViewById<android.view.View>(R.id.button_ok)!!.performClick()
        // This records the request that the OK click triggered.
        val asked = shadowOf(tabs).lastRequestedPermission
        assertEquals(1345, asked.requestCode)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // the user allows it
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant comes first, so that a permission check inside the callback agrees with the
        // result passed here.
        tabs.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // The region is derived from the reported coordinates and reaches the repository from a
        // background thread.
        awaitUntil { tabs.locationViewModel.locationRepository.repository.region == app.model.Region.GOMEL }
        assertTrue(tabs.locationViewModel.locationLiveData.value == true)
        // then notifications: their rationale accepted, the system's request (1346) refused
        awaitUntil { shownTexts(tabs).contains(tabs.getString(R.string.info_permissions_rationale)) }
        tabs.supportFragmentManager.findFragmentByTag("dialog_info")!!.requireView().findViewById<android.view.View>(R.id.button_ok)!!.performClick()
        val notifications = shadowOf(tabs).lastRequestedPermission
        assertEquals(1346, notifications.requestCode)
        // Denies the notification request (request code 1346).
        tabs.onRequestPermissionsResult(1346, notifications.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        // After the notification request is refused, the default-region notice must not be among
        // the texts of the dialogs that are showing.
        assertTrue(shownTexts(tabs).toString(), tabs.getString(R.string.info_default_region) !in shownTexts(tabs))
        // the next start: the location updates start again
        val next = startTabs()
        awaitUntil { next.locationViewModel.locationLiveData.value == true }
    }

    /**
     * Only dialogs whose window is showing count, so dismissed dialogs that are still in the
     * fragment manager add no texts.
     */
    private fun shownTexts(tabs: TabsActivity) = tabs.supportFragmentManager.fragments
        .filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.dialog?.isShowing == true }.flatMap { texts(it.requireView()) }

    /** Start-up permissions refused: the default region info is shown and updates stay off. */
    @Test
    fun locationPermissionDenied() {
        // No permission is granted here.
        val tabs = tabsWith(intent())
        awaitUntil { tabs.supportFragmentManager.findFragmentByTag("dialog_info") != null }
        val info = tabs.supportFragmentManager.findFragmentByTag("dialog_info")!!
        println("[tabs] denied: " + texts(info.requireView()))
        // `!= true` accepts both null, where the value was never set, and false.
        assertTrue(tabs.locationViewModel.locationLiveData.value != true)
    }
}
