package errors

/**
 * A failed orders request carrying the message to show; other failures are wrapped into one with
 * the generic error message (see ResponseMapper2).
 */
class OrdersException(message: String?) : Exception(message)
