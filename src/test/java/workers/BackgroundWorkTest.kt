package workers

import android.os.Looper
import android.view.View
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import testing.StubServerRule
import testing.awaitUntil

/** The background work that the start schedules, run by WorkManager against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BackgroundWorkTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun newProcess() {
        freshWorkManager()
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    private val component get() = Application.appComponent
    private val database get() = component.databaseProvider.get()

    /** Opens the tabs the way the launcher does (their start observes the stations work's tag). */
    private fun openTabs(): TabsActivity {
        connectionComesUp(org.robolectric.RuntimeEnvironment.getApplication())
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return tabs
    }

    /** Reads the database as the app does, off the main thread. */
    private fun <T> offMain(read: () -> T): T = Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun stationsCacheStoresTheShippedStations() {
        openTabs()
        awaitUntil { runCatching { offMain { database.stationDao().findByCode("2100001").blockingGet() } }.isSuccess }
        assertEquals("Минск-Пассажирский", offMain { database.stationDao().findByCode("2100001").blockingGet() }.stationNameRU)
    }

    @Test
    fun ratesLoadStoresTheServersRates() {
        openTabs()
        awaitUntil { offMain { database.rateRepository().getAll().blockingGet() }.isNotEmpty() }
        println(offMain { database.rateRepository().getAll().blockingGet() })
    }
}
