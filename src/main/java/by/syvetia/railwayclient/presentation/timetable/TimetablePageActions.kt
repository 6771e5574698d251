package by.syvetia.railwayclient.presentation.timetable

import analytics.events.AnalyticsEvent
import app.filtration.DirectionDateSelection
import app.timetable3.TimetableViewModel2
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import carselection.Direction

/** The date and direction this timetable page was searched for. */
val TimetableViewModel2.searchParams: DirectionBackedDate
    get() = directionBackedDate

/** The leg's tab on a round-trip timetable (there 0, back 1); a one-way trip has no tabs (-1). */
val Direction.position: Int
    get() = when (this) {
        Direction.ONE_WAY -> -1
        Direction.THERE -> 0
        Direction.BACK -> 1
    }

/**
 * The "order tickets" button of a page without trains: asks for unnumbered tickets for this page's
 * date, as the timetable's buy button does.
 */
fun TimetableViewModel2.onOrderTicketsClicked() {
    analyticsManager.trackEvent(AnalyticsEvent.CLICKED_BUY_A_TICKET_BUTTON)
    filtrationViewModel.unnumberedNotification.value = DirectionDateSelection(directionBackedDate)
}
