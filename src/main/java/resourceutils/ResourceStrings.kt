package resourceutils

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import app.events.config.ResourceUtils

/** [ResourceUtils.getString]. */
fun getResString(@StringRes id: Int): String = ResourceUtils.getString(id)

/** [ResourceUtils.getStringArray]. */
fun getResStringArray(@ArrayRes id: Int): Array<String> = ResourceUtils.getStringArray(id)
