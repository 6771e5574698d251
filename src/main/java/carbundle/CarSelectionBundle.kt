package carbundle

import android.os.Bundle
import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import carselection.Direction

/**
 * Writes the car-selection arguments in the layout app.selvodor.CarSelection reads: top-level
 * DIRECTION, passenger counts and flags, and one bundle per direction keyed by direction.toString().
 */
class CarSelectionBundle(private val direction: Direction) {

    val arguments: Bundle = Bundle().apply { putString("DIRECTION", direction.toString()) }

    fun withPassengers(numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>): CarSelectionBundle {
        PassengerType.values().forEach { p ->
            val v = numberOfPassengersByType[p] ?: throw IllegalStateException("No value for $p")
            arguments.putParcelable(p.toString(), v)
        }
        return this
    }

    fun withCanSelectMoreTickets(canSelectMoreTickets: Boolean): CarSelectionBundle {
        arguments.putBoolean("CAN_SELECT_MORE_TICKETS", canSelectMoreTickets)
        return this
    }

    fun withSchemeOnly(showSchemeOnly: Boolean): CarSelectionBundle {
        arguments.putBoolean("SHOW_SCHEME_ONLY", showSchemeOnly)
        return this
    }

    fun withDateForward(date: Date): CarSelectionBundle {
        directionBundle().putParcelable("DATE", date)
        return this
    }

    fun withTimetableItem(timetableItem: TimetableItem): CarSelectionBundle {
        directionBundle().putParcelable("TIMETABLE_ITEM", timetableItem)
        return this
    }

    /** The index of the selected car type tab (the place) of the timetable item. */
    fun withCarType(carTypePosition: Int): CarSelectionBundle {
        directionBundle().putInt("CAR_TYPE_POSITION", carTypePosition)
        return this
    }

    /** The current direction's bundle, created and stored when absent. */
    private fun directionBundle(): Bundle =
        arguments.getBundle(direction.toString()) ?: Bundle().also { arguments.putBundle(direction.toString(), it) }
}
