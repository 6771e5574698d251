package app.logging

/** Writes [message] to the log as information, under this object's class. */
fun Any.log(message: Any?) = Logger.logInfo(this, message)
