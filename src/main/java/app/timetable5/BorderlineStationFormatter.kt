/*
 * Fills the unavailable-train header with the borderline-station title and hides the message view
 * instead of giving it text.
 */
package app.timetable5

import android.widget.TextView
import app.dao.EripFacilityDaoBase
import by.rw.client.R
import views.ViewUtils

class BorderlineStationFormatter : UnavailableTrainTextFormatter() {
    override fun bindTitle(title: TextView) {
        title.setText(R.string.header_borderline_station)
    }

    override fun bindMessage(message: TextView) {
        ViewUtils.setVisible(message, false)
    }
}
