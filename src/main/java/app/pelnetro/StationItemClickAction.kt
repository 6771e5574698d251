/*
 * Opens a tapped timetable item's train route by handing the fragment and an OpenTrainRouteAction,
 * which needs a FragmentManager, to withParentFragmentManager.
 */
package app.pelnetro

import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroFragment
import com.google.gson.internal.FragmentUtils

class StationItemClickAction(
    private val fragment: PelneTroFragment,
    private val viewModel: PelneTroTabViewModel
) : (PelneTroItem) -> Unit {

    override fun invoke(item: PelneTroItem) {
        FragmentUtils.withParentFragmentManager(fragment, OpenTrainRouteAction(viewModel, item))
    }
}
