/*
 * Two constants naming where an order starts; their ordinals follow declaration order, with
 * FROM_TIMETABLE_ITEM first.
 */
package app.uorder

enum class OrderEntryPoint {
    FROM_TIMETABLE_ITEM,
    FROM_BUYING_TICKET
}
