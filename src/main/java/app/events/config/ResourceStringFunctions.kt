package app.events.config

import androidx.annotation.StringRes

/** The text of the string resource [id], for callers without a context of their own. */
fun getString(@StringRes id: Int): String = ResourceUtils.getString(id)
