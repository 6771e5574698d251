package app.timetable3

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/** The row shows no seat prices: tickets of this train are not sold here. */
val TimetableItem.isSeatInfoHidden: Boolean
    get() = !isTicketSellingAllowed
