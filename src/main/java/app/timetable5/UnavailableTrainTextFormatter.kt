package app.timetable5

import android.widget.TextView

/**
 * Fills the title and the message of the unavailable-train dialog; the wording depends on the
 * kind of item (a borderline station or a train that can't be booked).
 */
abstract class UnavailableTrainTextFormatter {
    abstract fun bindTitle(title: TextView)

    abstract fun bindMessage(message: TextView)
}
