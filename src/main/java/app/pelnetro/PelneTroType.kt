/*
 * Lists the two timetable directions, arrival and departure. Each has a title and a tab label
 * string resource, and each picks which formatted time of an item it shows.
 */
package app.pelnetro

import app.railway.model.PelneTroItem
import by.rw.client.R

enum class PelneTroType(val titleRes: Int, val tabLabelRes: Int) {

    ARRIVAL(R.string.text_arriving, R.string.label_tab_type_arrival) {
        override fun getTimeText(item: PelneTroItem): String {
            return item.toTimeFormatted
        }
    },
    DEPARTURE(R.string.text_departing, R.string.label_tab_type_departure) {
        override fun getTimeText(item: PelneTroItem): String {
            return item.fromTimeFormatted
        }
    };

    abstract fun getTimeText(item: PelneTroItem): String
}
