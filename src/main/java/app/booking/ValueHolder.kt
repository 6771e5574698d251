package app.booking

/** The date-typifying use case under the name the timetable imports. */
typealias ValueHolder = dates.UTypifyDatesUseCase
