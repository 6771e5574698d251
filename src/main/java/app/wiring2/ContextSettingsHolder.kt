package app.wiring2

import android.content.Context
import preferences.AppSettings

/** The application context with the app's settings, for the push-token registration. */
class ContextSettingsHolder(val context: Context, val settings: AppSettings)
