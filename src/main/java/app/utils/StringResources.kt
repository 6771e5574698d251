package app.utils

import androidx.annotation.StringRes
import by.syvetia.railwayclient.Application

/** The app's text [id] in the current locale. */
fun getStringResource(@StringRes id: Int): String = Application.appComponent.context.getString(id)
