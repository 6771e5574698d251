package by.syvetia.railwayclient.presentation.carselection.cars

import android.os.Bundle
import by.syvetia.railwayclient.domain.model.entities.timetable.Place

/**
 * The car list of one seat type: a copy of the car-selection [bundle] whose current direction also
 * holds [place] (read back by CarSelection.getPlace).
 */
fun CarSelectionFragment.Companion.create(bundle: Bundle, place: Place): CarSelectionFragment {
    val args = Bundle(bundle)
    val direction = args.getString("DIRECTION") ?: throw IllegalStateException("No Direction in the bundle")
    val directionBundle = Bundle(args.getBundle(direction) ?: Bundle())
    directionBundle.putParcelable("PLACE", place)
    args.putBundle(direction, directionBundle)
    return CarSelectionFragment().apply { arguments = args }
}
