package by.syvetia.railwayclient

import app.common.ScreenObserver
import app.di.AppComponent
import app.scheduling.WorkScheduler
import androidx.work.Configuration
import android.os.Handler
import android.os.Looper

/**
 * The manifest's application class. Builds the app component once, in [onCreate], and hands it
 * out through [appComponent].
 */
class Application : android.app.Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
        // On the main loop's first turn, once the process's start-up (WorkManager's provider) is done.
        Handler(Looper.getMainLooper()).post(::scheduleBackgroundWork)
    }

    /**
     * The work of the start: the daily station cache and rates, the device clock's offset, the
     * reference tables and the profile's language; and, each time the connection comes up, the
     * favourite routes' timetables (ScreenObserver kind 0).
     */
    private fun scheduleBackgroundWork() {
        WorkScheduler.enqueueDailyWork(this)
        WorkScheduler.enqueueTimeOffsetUpdate(this)
        WorkScheduler.enqueueDirectoriesUpdate(this)
        WorkScheduler.enqueueProfileLocaleCheck(this)
        appComponent.monitorProvider.get().run {
            startMonitoring()
            isConnected.observeForever(ScreenObserver(this@Application, 0))
        }
    }

    /**
     * WorkManager's settings, read when WorkManager is first asked for and no startup initializer
     * has set it up yet: the defaults, its work run in the app's own process (named after the
     * package), which is named here, as a host that copies the application's info may leave its
     * process name out (Robolectric does once the manifest has application meta-data).
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName(packageName).build()

    companion object {
        /** The app component; set in [onCreate], before any activity, service or worker runs. */
        @JvmStatic
        lateinit var appComponent: AppComponent
            private set
    }
}
