package z

import java.util.Date

/**
 * Module object for the switching providers (only cast and null-checked there), and the DAOs' date
 * converter: a date is stored as epoch milliseconds.
 */
class ServiceModule {

    fun dateToLong(date: Date?): Long? = date?.time

    fun longToDate(millis: Long?): Date? = millis?.let { Date(it) }
}
