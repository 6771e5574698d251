package app.passengersdata

/** Builds the passenger rows of an unnumbered order, under the factory's name. */
typealias SeatsLayout = app.mapping2.ItemAppender
