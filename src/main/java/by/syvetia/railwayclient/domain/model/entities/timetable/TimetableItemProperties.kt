package by.syvetia.railwayclient.domain.model.entities.timetable

/** [TimetableItem.trainTypeCode] read as a property ("L0", "L3", ...). */
val TimetableItem.trainTypeCode: String get() = trainTypeCode()
