/*
 * Forwards the id, quantity and format arguments to ResourceUtils for a quantity string.
 */
package plurals

import androidx.annotation.PluralsRes
import app.events.config.ResourceUtils

/** Quantity strings through the application's resources. */
object PluralStrings {
    /**
     * The spread passes formatArgs on as separate arguments.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
        ResourceUtils.getQuantityString(id, quantity, *formatArgs)
}
