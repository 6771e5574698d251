package search

/**
 * A request to search the timetable from the route selection screen; [dateChanged] is true when
 * the departure date differs from the one of the last search.
 */
data class RouteSearchAction(val dateChanged: Boolean)
