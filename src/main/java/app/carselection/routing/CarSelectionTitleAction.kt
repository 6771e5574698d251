/*
 * Runs as a (Context) -> Unit callback that writes the car-selection title into the container
 * fragment's title view. The title is filled with the direction formatted for the given context,
 * which requires the fragment's binding to exist when it is invoked.
 */
package app.carselection.routing
import app.selvodor.*

import android.content.Context
import app.selvodor.CarSelectionData
import by.syvetia.railwayclient.presentation.carselection.CarSelectionContainerFragment
import by.rw.client.R

internal class CarSelectionTitleAction(
    private val fragment: CarSelectionContainerFragment,
    private val carSelectionTitleSource: CarSelectionData
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        fragment.binding.titleText.text = fragment.getString(
            R.string.title_car_selection,
            carSelectionTitleSource.direction.formatTitle(context)
        )
    }
}
