package app.utils

import androidx.annotation.StringRes
import app.events.config.ResourceUtils

/** The text of this string resource id, e.g. a PlacementLabel's labelResId. */
fun @receiver:StringRes Int.getLabel(): String = ResourceUtils.getString(this)
