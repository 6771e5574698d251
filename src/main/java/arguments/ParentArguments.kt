package arguments

/** The car-selection arguments of the parent screen, read through [app.selvodor.CarSelection]. */
internal typealias ParentArguments = app.selvodor.CarSelection
