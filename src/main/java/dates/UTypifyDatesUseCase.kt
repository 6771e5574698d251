package dates

import app.booking.OrderTypeResolver

/** Tells which kind of unnumbered order (train, date, trips or none) a timetable date allows. */
class UTypifyDatesUseCase(@JvmField val typifier: OrderTypeResolver) {

    /** Same as [typifier]. */
    val dateTypifier: OrderTypeResolver get() = typifier
}
