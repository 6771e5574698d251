/*
 * Opens the train route screen for one timetable item. A TrainRouteFragment gets arguments holding
 * a TrainFavorite built from the item and the container's current date, and the router places it
 * in the main container under a fixed tag.
 */
package app.pelnetro

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.rw.client.R

class OpenTrainRouteAction(
    private val viewModel: PelneTroTabViewModel,
    private val item: PelneTroItem
) : (FragmentManager) -> Unit {

    override fun invoke(parentFragmentManager: FragmentManager) {
        val date = viewModel.containerViewModel.dateAndTimeManager.date

        viewModel.router.replaceFragmentWithTag(
            parentFragmentManager,
            R.id.main_fragment_container,
            TrainRouteFragment().apply {
                arguments = Bundle().apply {
                    // The favorite's title joins both station names with a spaced dash, so
                    // stations A and B give "A — B".
                    putParcelable(
                        "current_train_info", TrainFavorite(
                            item.trainNumber, item.trainThread,
                            item.fromStationName + " — " + item.toStationName,
                            item.trainType
                        )
                    )
                    putParcelable("date", date)
                }
            },
            "TRAIN_ROUTE_FRAGMENT_TAG"
        )
    }
}
