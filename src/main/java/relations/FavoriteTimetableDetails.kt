package relations

import app.timetable4.Timetable

/** A favorite route's stored everyday timetable with its items and tariffs, as TimetableDao reads it. */
class FavoriteTimetableDetails {
    @JvmField var timetable: Timetable? = null
    @JvmField var items: List<TimetableItemWithPlaces> = emptyList()
    @JvmField var tariffs: List<TariffWithBaggageAndPrivileges> = emptyList()
}
