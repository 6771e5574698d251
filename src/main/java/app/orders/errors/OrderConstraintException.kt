/*
 * Sealed errors for order queries: no orders within the constraints, or an up-to-date first
 * archive page.
 */
package app.orders.errors

sealed class OrderConstraintException(message: String) : IllegalArgumentException(message) {
    class NoOrdersException : OrderConstraintException("No orders found in current constraints")
    class ArchiveUpToDateException : OrderConstraintException("First page of archive is up-to-date")
}
