package resources

import androidx.annotation.PluralsRes
import app.events.config.ResourceUtils

/** The plural form of [id] for [quantity], with [formatArgs] filled in. */
fun formattedQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
    ResourceUtils.getQuantityString(id, quantity, *formatArgs)

/** The plural form of [id] for [quantity], with the quantity itself filled in. */
fun quantityString(@PluralsRes id: Int, quantity: Int): String =
    ResourceUtils.getQuantityString(id, quantity, quantity)
