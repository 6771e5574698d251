package workers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import account.UserInfo
import app.localization.LanguageUtils
import app.route.RouteQuery
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.infrastructure.messaging.CloudMessagingService
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import testing.StubServerRule
import testing.awaitUntil
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The background work that the start schedules (Application.onCreate, WorkScheduler), run by
 * WorkManager through the app's component against the API stand-in. The application is created
 * lazily, after the stand-in is up and WorkManager's statics are dropped, as in a new process.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BackgroundWorkTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun newProcess() {
        freshWorkManager()
        app // the start
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val component get() = Application.appComponent
    private val database get() = component.databaseProvider.get()
    private val prefs get() = app.getSharedPreferences("railway_preferences", Context.MODE_PRIVATE)

    /** Reads the database as the app does, off the main thread. */
    private fun <T> offMain(read: () -> T): T = Single.fromCallable(read).subscribeOn(Schedulers.io()).blockingGet()

    private fun uniqueWork(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /** Opens the tabs the way the launcher does (their start observes the stations work's tag). */
    private fun openTabs(): TabsActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.btn_continue_without_registration)!!.performClick()
        val tabs = Robolectric.buildActivity(TabsActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return tabs
    }

    /** Signs in as the login screen leaves it: the user's tokens and profile in the settings. */
    private fun signIn(login: String, language: String) {
        server.stub.addUser(login, "secret1")
        val tokens = server.stub.state().issueTokens(login)
        component.appSettings.setToken(tokens.jwt)
        component.appSettings.setRefreshToken(tokens.refreshToken)
        component.appSettings.setUserInfo(UserInfo(login, "Ivan", "Ivanov", null, "$login@example.com", language = language))
    }

    @Test
    fun stationsCacheStoresTheShippedStations() {
        val tabs = openTabs()
        // Half a second after the start the tabs observe the work tagged stations_cache_worker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        connectionComesUp(app)
        awaitUntil { prefs.getInt("loaded asset version", 0) == 3 }
        assertEquals("Минск-Пассажирский", offMain { database.stationDao().findByCode("2100001").blockingGet() }.stationNameRU)
        // The daily work waits for its next day.
        awaitUntil { tabs.tabsViewModel.stationsCacheWorkState.value == WorkInfo.State.ENQUEUED }
    }

    @Test
    fun ratesLoadStoresTheServersRates() {
        openTabs()
        connectionComesUp(app)
        awaitUntil { offMain { database.rateRepository().getAll().blockingGet() }.isNotEmpty() }
        val codes = offMain { database.rateRepository().getAll().blockingGet() }.map { it.code }
        assertTrue(codes.toString(), codes.containsAll(listOf("USD", "EUR")))
    }

    @Test
    fun networkTimeOffsetStoresTheClockOffsetFromTheTimeZoneApi() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Minsk"))
        try {
            openTabs()
            connectionComesUp(app)
            awaitUntil { prefs.contains("DEVICE_TIME_OFFSET") }
            // The stand-in's clock is the device's, so only the request's latency may remain (the
            // zone's +3 h must not count as a clock offset).
            val offset = component.appSettings.getDeviceTimeOffset()
            assertTrue("offset $offset ms", Math.abs(offset) < 5_000)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aZoneTheTimeZoneApiRefusesStoresNoOffset() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(SimpleTimeZone(3 * 3_600_000, "Nowhere/Unknown"))
        try {
            connectionComesUp(app)
            awaitUntil { uniqueWork("update_device_time_offset").let { it.isNotEmpty() && it.all { work -> work.state.isFinished } } }
            assertEquals(WorkInfo.State.FAILED, uniqueWork("update_device_time_offset").single().state)
            assertFalse(prefs.contains("DEVICE_TIME_OFFSET"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun directoriesUpdateStoresTheReferenceTables() {
        openTabs()
        connectionComesUp(app)
        awaitUntil { prefs.contains("DIRECTORIES_UPDATE_DATE") }
        assertTrue(offMain { database.documentTypeDaoBase().observeAllSingle().blockingGet() }.isNotEmpty())
        assertEquals(LanguageUtils.getLocale(app).language, prefs.getString("DIRECTORIES_LOCALE", null))
    }

    @Test
    fun favoriteRoutesAreCachedWhenTheConnectionComesUp() {
        app
        connectionComesUp(app)
        awaitUntil { runCatching { offMain { database.stationDao().findByCode("2100200").blockingGet() } }.isSuccess }
        awaitUntil { uniqueWork("work_cache_favorite_routes").all { it.state.isFinished } }
        offMain { database.favoritesDao().insertRoute(RouteQuery("2100001", "2100200")).blockingAwait() }

        // The connection drops and comes back: the favourite routes' timetables are fetched again and kept offline.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        connectionComesUp(app)
        awaitUntil { runCatching { offMain { database.timetableDao().getFavoriteTimetable("21000012100200").blockingGet() } }.isSuccess }
        val timetable = offMain { database.timetableDao().getFavoriteTimetable("21000012100200").blockingGet() }
        assertTrue(timetable.items.isNotEmpty())
        // and the route is marked as kept for offline use, which the favourites read offline
        awaitUntil { offMain { database.favoritesDao().getAllRoutes().blockingFirst() }.single().active }
    }

    @Test
    fun verifyTokenSendsTheNewPushTokenAndRefreshesTheJwt() {
        signIn("anna", LanguageUtils.getDefaultLanguageCode())
        val oldRefresh = component.appSettings.readString(3)
        val messaging = Robolectric.buildService(CloudMessagingService::class.java).create().get()
        messaging.onNewToken("push-1")
        messaging.onNewToken("push-2")
        connectionComesUp(app)
        awaitUntil { server.stub.state().user("anna").deviceToken == "push-2" }
        awaitUntil { component.appSettings.readString(3) != oldRefresh }
        assertEquals("anna", server.stub.state().refreshLogin(component.appSettings.readString(3)))
    }

    @Test
    fun profileLocaleCheckSendsTheAppsLanguage() {
        val current = LanguageUtils.getDefaultLanguageCode()
        signIn("boris", if (current == "be") "ru" else "be")
        awaitUntil { server.stub.state().user("boris").language == current }
        awaitUntil { component.appSettings.userInfo.language == current }
    }
}
