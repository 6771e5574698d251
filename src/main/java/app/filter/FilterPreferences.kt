/*
 * Keeps the archive order filter in typed preferences and rebuilds it as an ArchiveFilterConfig
 * for the past-orders tab. saveFilter writes the dates as epoch milliseconds, the station code and
 * a set flag, and getFilter reads them back. As a preference listener, it passes the current
 * filter to filterListener when the set flag's key changes, once it is registered with the
 * preferences.
 */
package app.filter

import android.content.SharedPreferences
import app.archive.DefaultFilterListener
import app.filter2.ArchiveFilterConfig
import orders.OrderTab
import preferences.TypedPreferences
import app.preferences.getStringWithDefault
import java.util.Calendar

class FilterPreferences(val prefs: TypedPreferences) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    var filterListener: FilterListener = DefaultFilterListener()

    fun getFilter(): ArchiveFilterConfig {
        return ArchiveFilterConfig(OrderTab.PAST).also {
            it.departureDateMin = getDepartureDateMin()
            // The maximum departure date is read from ARRIVAL_DATE_MAX, the same key that
            // saveFilter writes it to.
            it.departureDateMax = getArrivalDateMax()
            it.arrivalStationCode = prefs.getStringWithDefault(
                "STATION_CODE_EXP")
        }
    }

    /**
     * A missing key gives null; a stored 0 becomes a Calendar at the Unix epoch, in the default
     * time zone.
     */
    fun getDepartureDateMin(): Calendar? = prefs.getLongOrNull("DEPARTURE_DATE_MIN")?.let {
        Calendar.getInstance().apply { timeInMillis = it.toLong() }
    }

    fun getArrivalDateMax(): Calendar? = prefs.getLongOrNull("ARRIVAL_DATE_MAX")?.let {
        Calendar.getInstance().apply { timeInMillis = it.toLong() }
    }

    fun isArchiveFilterSet(): Boolean = prefs.getBoolean("is_archive_filter_set", false)

    /**
     * Null fields are skipped and keep the value already stored; the set flag is written last and
     * is always set to true.
     */
    fun saveFilter(filter: ArchiveFilterConfig) {
        filter.departureDateMin?.let { prefs.putLong("DEPARTURE_DATE_MIN", it.timeInMillis) }
        filter.departureDateMax?.let { prefs.putLong("ARRIVAL_DATE_MAX", it.timeInMillis) }
        filter.arrivalStationCode?.let { prefs.putString("STATION_CODE_EXP", it) }
        prefs.putBoolean("is_archive_filter_set", true)
    }

    /**
     * Only the set flag's key triggers the callback; a change to the dates or station alone does
     * not.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "is_archive_filter_set" -> filterListener.onFilterChanged(getFilter(),
                isArchiveFilterSet())
        }
    }

    /** The earliest departure of the filter (null when not set); the same as [getDepartureDateMin]. */
    fun departureDateMin(): Calendar? = getDepartureDateMin()

    /**
     * Removes the archive filter (dates, destination station and the set flag); true when the
     * storage has written the change.
     */
    fun clearFilters(): Boolean = prefs.preferences.edit()
        .remove("DEPARTURE_DATE_MIN")
        .remove("ARRIVAL_DATE_MAX")
        .remove("STATION_CODE_EXP")
        .remove("is_archive_filter_set")
        .commit()
}
