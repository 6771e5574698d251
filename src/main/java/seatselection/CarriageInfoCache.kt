package seatselection

/** The car-selection name of the pair-sale seat range adjuster. */
typealias CarriageInfoCache = SeatRangeAdjuster
