/*
 * Holds a timetable's id, items and tariffs; the no-argument constructor gives an empty id and
 * empty lists.
 */
package app.timetable4

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

data class Timetable(val id: String, var timetableItems: List<TimetableItem>, var tariffs: List<Tariff>) {
    constructor() : this("", emptyList(), emptyList())
}
