/*
 * Holds a start and an end, with no check on their order.
 */
package seatselection

class SeatRange(
    val start: Int,
    val end: Int
)
