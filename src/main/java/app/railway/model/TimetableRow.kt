/*
 * Models the rows of a train timetable list: a Stop with a station's times, waiting and travel
 * time and whether it belongs to the route, or a Header labelled with a car.
 */
package app.railway.model

sealed class TimetableRow {

    data class Stop(
        val station: String, val arrival: String, val departure: String,
        val waiting: Int, val timeInWay: Int, val belongsToRoute: Boolean,
    ) : TimetableRow() {

        override fun toString(): String {
            return "Stop(station=$station, arrival=$arrival, departure=$departure, " +
                "waiting=$waiting, timeInWay=$timeInWay, belongsToRoute=$belongsToRoute)"
        }

    }

    data class Header(val car: String) : TimetableRow()

}
