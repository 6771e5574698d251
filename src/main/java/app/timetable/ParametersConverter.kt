package app.timetable

/** The parameters screen's converter ("pelroRelConverter") that the fare calculator is built with. */
class ParametersConverter
