/*
 * Fills the unavailable-train text views with a fixed title and the general unavailable message,
 * both from string resources.
 */
package app.timetable5

import android.widget.TextView
import app.dao.EripFacilityDaoBase
import by.rw.client.R

class UnavailableTrainFormatter : UnavailableTrainTextFormatter() {
    override fun bindTitle(title: TextView) {
        title.setText(R.string.header_unavailable_train)
    }

    override fun bindMessage(message: TextView) {
        message.setText(R.string.message_unavailable)
    }
}
