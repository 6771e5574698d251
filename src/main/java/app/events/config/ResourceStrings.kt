package app.events.config

import androidx.annotation.StringRes

/** [ResourceUtils.getString] as a top-level function, for the callers that import it so. */
fun getString(@StringRes id: Int): String = ResourceUtils.getString(id)
