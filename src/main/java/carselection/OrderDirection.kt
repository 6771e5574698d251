package carselection

/** The trip direction under the name the timetable page uses. */
typealias OrderDirection = Direction
