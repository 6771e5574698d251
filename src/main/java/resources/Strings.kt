package resources

import androidx.annotation.StringRes
import app.events.config.ResourceUtils

/** Strings of the app's resources, for code without a context at hand ([ResourceUtils.getString]). */
object Strings {
    fun get(@StringRes id: Int): String = ResourceUtils.getString(id)
}
