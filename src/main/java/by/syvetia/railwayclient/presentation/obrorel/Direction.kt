package by.syvetia.railwayclient.presentation.obrorel

/** The trip direction (one way, there, back) under the name the search and timetable import. */
typealias Direction = carselection.Direction

/** The view model that keeps the per-direction state of a search (passenger counts, bundles). */
typealias DirectionViewModel = carselection.CarSelectionViewModel
