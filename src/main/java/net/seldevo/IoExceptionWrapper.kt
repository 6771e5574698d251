/*
 * Unchecked wrapper for an IOException; pendingError starts as the cause and may be reassigned
 * later.
 */
package net.seldevo

import java.io.IOException

class IoExceptionWrapper(override val cause: IOException) : RuntimeException(cause) {
    var pendingError: IOException = cause
}
