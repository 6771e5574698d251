package app.log

import app.logging.Logger

/** Writes [message] to the debug log under the caller's name. */
fun Any.logDebug(message: Any?) = Logger.logDebug(this, message)

/** Writes [error] to the error log under the caller's name. */
fun Any.logError(error: Any?) = Logger.logError(this, error)
