/*
 * Four order sort options: DATE, TRAIN, TRIPS or NONE.
 */
package app.order.sort

enum class OrderSortType {
    DATE, TRAIN, TRIPS, NONE
}
