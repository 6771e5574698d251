package by.syvetia.railwayclient

import app.di.AppComponent

/**
 * The manifest's application class. Builds the app component once, in [onCreate], and hands it
 * out through [appComponent].
 */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponent(this)
    }

    companion object {
        /** The app component; set in [onCreate], before any activity, service or worker runs. */
        @JvmStatic
        lateinit var appComponent: AppComponent
            private set
    }
}
