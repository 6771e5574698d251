package app.selvodor

/** The adapter-side name of the car-selection result; one thing with [CarSelectionData]. */
typealias ICarSelection = CarSelectionData
