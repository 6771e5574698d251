package payment2

import android.content.Context

/** The settings of the payment SDK's engine, read from the app's [context] (AppServiceFactory kind 0). */
class AssistSettings(val context: Context)
