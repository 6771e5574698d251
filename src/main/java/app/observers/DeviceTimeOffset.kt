package app.observers

import preferences.AppSettings

/** The device clock's offset from the server's, as the time offset worker stored it. */
class DeviceTimeOffset(private val settings: AppSettings) {

    fun offsetMillis(): Long = settings.getDeviceTimeOffset()
}
