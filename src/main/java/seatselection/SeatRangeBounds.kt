package seatselection

/** The last value of the range (its [SeatRange.end]). */
val SeatRange.endInclusive: Int get() = end
