package app.timetable3

import by.syvetia.railwayclient.domain.model.Date

/** The date with its weekday, as the timetable's tabs show it. */
val Date.dateWithWeekday: String
    get() = dateWithWeekDay

/** The sorting's name, as the timetable header shows it. */
val app.timetable.sort.SortingPolicy.label: String
    get() = app.events.config.ResourceUtils.getString(titleRes)
