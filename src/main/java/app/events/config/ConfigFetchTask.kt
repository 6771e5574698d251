/*
 * Runnable that runs only when app settings are missing or not enabled. In that case it refreshes
 * ResourceUtils from its own instance and turns automatic event logging on; enabled settings
 * change nothing. Any throwable is reported to CrashShield and does not escape run.
 */
package app.events.config

import app.crashshield.CrashShield
import appcontext.AppContextProvider
import appsettings.AppSettings

object ConfigFetchTask : Runnable {
    override fun run() {
        if (CrashShield.isIgnored(this)) return
        try {
            val context = AppContextProvider.getContext()
            val appSettings = AppSettings.load(context)
            if (appSettings == null || !appSettings.enabled) {
                ResourceUtils.update(ResourceUtils.instance)
                // Setting the flag has its own guard and catch, so a failure there is reported
                // against ResourceUtils rather than against this task.
                if (!CrashShield.isIgnored(ResourceUtils::class.java)) {
                    try {
                        ResourceUtils.isAutoLogAppEventsEnabled = true
                    } catch (t: Throwable) {
                        CrashShield.reportCrash(t, ResourceUtils::class.java)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }
}
