package app.events.config

import androidx.annotation.StringRes

/** The app's string [resId], as ResourceUtils reads it. */
fun getResourceString(@StringRes resId: Int): String = ResourceUtils.getString(resId)
