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
     * WorkManager's settings (the defaults), read when WorkManager is first asked for and no
     * startup initializer has set it up yet.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** The app component; set in [onCreate], before any activity, service or worker runs. */
        @JvmStatic
        lateinit var appComponent: AppComponent
            private set
    }
}
