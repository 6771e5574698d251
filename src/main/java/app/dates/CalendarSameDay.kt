package app.dates

import java.util.Calendar

/** Whether this calendar and [other] fall on the same day. */
fun Calendar.isSameDay(other: Calendar): Boolean = datetime.isSameDay(this, other)
