package app.mapping

import by.syvetia.railwayclient.data.db.AppDatabase

class SettingsRepository(database: AppDatabase) : BaseDatabaseRepository(database) {

    fun getNumberOfDateOrderDays() = fetchFean(SettingKey.NUMBER_OF_DATE_ORDER_DAYS)

    fun getTimetableDaysCount() = fetchFean(SettingKey.TIMETABLE_DAYS_COUNT)

    /**
     * key is the stored parameter name and may differ from the constant name. For example,
     * TIMETABLE_DAYS_COUNT reads TICKET_DAYS_BEFORE_DEPARTURE.
     */
    enum class SettingKey constructor(val key: String, val defaultValue: Int) {
        // Changing a key string changes which stored parameter is read.
        BASKET_ORDER_COUNT("BASKET_ORDER_COUNT", 4),
        TICKET_PASSENGER_COUNT("TICKET_PASSENGER_COUNT", 4),
        DEFAULT_CHILDREN_TICKET_AGE("TICKET_CHILD_PASSENGER_AGE", 10),
        DEFAULT_FREE_TICKET_AGE("TICKET_CHILD_PASSENGER2_AGE", 5),
        RETURN_ENABLE("RETURN_ENABLE", 1),
        TIMETABLE_DAYS_COUNT("TICKET_DAYS_BEFORE_DEPARTURE", 45),
        UFREE_TICKET_AGE("ST_TICKET_CHILD_PASSENGER_AGE", 7),
        NUMBER_OF_DATE_ORDER_DAYS("ST_TICKET_DAYS_BEFORE_DEPARTURE", 10),
        MAX_NUMBER_OF_TRIPS("ST_TICKET_TRIP_COUNT", 10),
        TICKET_ADDITIONAL_TIME("ST_TICKET_ADDITIONAL_TIME", 2),
        ACTIVATION_THRESHOLD("ST_TICKET_ACTIVATION_TIME_BEFORE_DEPARTURE", 0)
    }

    // Blocks until the stored parameter (or the key's fallback on error) is available
    private fun fetchFean(key: SettingKey): Int = settingsDao.getParameter(key.key)
            .map(parametersToInt)
            .onErrorReturn(ActionMapper(key, 4) as io.reactivex.functions.Function<Throwable, Int>)
            .blockingFirst()

    /** How many days ahead the timetable can be searched (the date pickers' range). */
    fun numberOfTimetableDays(): Int = getTimetableDaysCount()

    /** How many days, from today, unnumbered tickets can be ordered for a date. */
    val orderTypesCount: Int
        get() = getNumberOfDateOrderDays()

    /** The number of days the timetable (and the date picker) offers. */
    fun dayCount(): Int = getTimetableDaysCount()

    /** Reads the stored integer parameter of [key] (its fallback on error). */
    fun readIntSetting(key: SettingKey): Int = fetchFean(key)

    /** The integer setting [key], as [readIntSetting]. */
    fun getInt(key: SettingKey): Int = readIntSetting(key)
}
