package app.carselection.routing

/** What the seat screens hand to the router to go on to passengers data. */
typealias CarSelectionRoutingParameters = CarSelectionRoutingFragmentParameters
