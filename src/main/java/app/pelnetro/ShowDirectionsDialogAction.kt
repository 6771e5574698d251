/*
 * Shows the directions bottom dialog with the given Directions as its parcelable "DIRECTIONS"
 * argument, under a fixed tag.
 */
package app.pelnetro

import android.os.Bundle
import by.syvetia.railwayclient.presentation.pelnetro.Directions
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroFragment
import by.syvetia.railwayclient.presentation.pelnetro.direction.DirectionsBottomSpinnerDialog

class ShowDirectionsDialogAction(
    private val viewModel: PelneTroTabViewModel,
    private val fragment: PelneTroFragment
) : (Directions) -> Unit {

    override fun invoke(directions: Directions) {
        // The child fragment manager makes the timetable fragment host the dialog, not its
        // activity.
        val fragmentManager = fragment.childFragmentManager

        DirectionsBottomSpinnerDialog().apply {
            arguments = Bundle().apply {
                putParcelable("DIRECTIONS", directions)
            }
        }.show(fragmentManager, "DIRECTIONS_BOTTOM_SPINNER_DIALOG_TAG")
    }
}
