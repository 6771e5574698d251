package app.board

import androidx.annotation.StringRes
import by.rw.client.R

/**
 * The two pages of the station board. A page is stored as its ordinal (BoardTabFragment's
 * "tab_tag"), so the order here is the pager's order: arrivals first, then departures.
 */
enum class BoardTab(@StringRes val titleRes: Int) {
    ARRIVAL(R.string.label_tab_type_arrival),
    DEPARTURE(R.string.label_tab_type_departure);

    companion object {
        /** The names the Java dispatchers use for the same two pages. */
        @JvmField val ARRIVING = ARRIVAL
        @JvmField val DEPARTING = DEPARTURE
    }
}
