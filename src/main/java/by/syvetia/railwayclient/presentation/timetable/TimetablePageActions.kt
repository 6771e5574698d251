package by.syvetia.railwayclient.presentation.timetable

import analytics.events.AnalyticsEvent
import app.filtration.DirectionDateSelection
import app.timetable3.TimetableViewModel2
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.Direction

/** The search of this timetable page: its leg of the trip on its date. */
val TimetableViewModel2.searchParams: TimetablePageSearch
    get() = TimetablePageSearch(directionBackedDate)

/** A timetable page's search; [direction] is the page's date with its direction. */
class TimetablePageSearch(val direction: DirectionBackedDate)

/**
 * The page's place among its search's pages: -1 for the "All days" page (the schedule only, without
 * seat types or prices), else the leg's tab (one way and there 0, back 1).
 */
val DirectionBackedDate.position: Int
    get() = if (date.year == -1) -1 else if (direction == Direction.BACK) 1 else 0

/**
 * The "order tickets" button of a page without trains: asks for unnumbered tickets for this page's
 * date, as the timetable's buy button does.
 */
fun TimetableViewModel2.onOrderTicketsClicked() {
    analyticsManager.trackEvent(AnalyticsEvent.CLICKED_BUY_A_TICKET_BUTTON)
    filtrationViewModel.unnumberedNotification.value = DirectionDateSelection(directionBackedDate)
}
