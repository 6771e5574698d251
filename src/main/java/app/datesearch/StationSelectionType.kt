package app.datesearch

/** The search screen's name for the station selection types. */
typealias StationSelectionType = app.selection.SelectionTypes
