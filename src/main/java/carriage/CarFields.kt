package carriage

import by.syvetia.railwayclient.domain.model.entities.Car

/** The car's own departure date text, when the server sent one for it. */
val Car.dateText: String? get() = trainDepDate
