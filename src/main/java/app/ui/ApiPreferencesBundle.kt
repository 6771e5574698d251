package app.ui

import app.mapping.ClientHolder
import io.reactivex.Single
import preferences.AppSettings

/**
 * The device clock offset use case: [api] asks the time-zone service for the current time, and the
 * difference to the device clock is kept in the settings (read back by AppSettings.getDeviceTimeOffset
 * and added to server times such as an order's activation start).
 */
class ApiPreferencesBundle(val api: ClientHolder, val preferences: AppSettings) {

    /** Stores device time minus [timestamp] (epoch seconds) in milliseconds and emits the stored offset. */
    fun saveDeviceTimeOffset(timestamp: Long): Single<Long> = Single.fromCallable {
        val offset = System.currentTimeMillis() - timestamp * 1000
        preferences.prefs.putLong("DEVICE_TIME_OFFSET", offset)
        offset
    }
}
