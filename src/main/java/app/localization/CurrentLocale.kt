package app.localization

import android.content.Context
import java.util.Locale

/** The locale of the language the app shows (the system's when supported, else the default). */
fun getCurrentLocale(context: Context): Locale = Locale(detectLanguage(context).code)
