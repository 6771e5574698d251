package app.basket.viewmodel

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.carselection.CarSelectionViewModel
import app.filtration.FiltrationViewModel
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment
import app.guide.GuideViewModel
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.trainsearch.TrainSearchFragment
import app.carselection.SaveAndNavigateHandler
import app.carselection.routing.CarSelectionRoutingParameters
import app.livedata.observeOnce
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.presentation.carselection.CarSelectionContainerFragment
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengersFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import com.google.gson.internal.FragmentUtils
import seatselection.SeatsSelectionViewModel

/**
 * Click handlers of the booking screens, chosen by [kind]; [first] to [third] must be the types
 * each branch casts.
 * 1: car selection toolbar back (CarSelectionContainerFragment);
 * 3 with two values: apply the passenger counts and go back (NumberOfPassengersFragment,
 * CarSelectionViewModel); 3 with three: go on from the seat list to the order
 * (ListSeatsSelectionFragment, SeatsSelectionViewModel, CarriageDTO?);
 * 4: the filtration screen's toolbar back: leaves without applying the filters (FiltrationFragment, FiltrationViewModel);
 * 5: the More tab's "train route" row opens the train search in the main container (MoreFragment, GuideViewModel);
 * 6: the order details' toolbar back: does what Back does (OrderDetailsFragment, FragmentActivity).
 */
class ActionClickListener private constructor(
    val first: Any,
    val second: Any,
    val third: Any?,
    val kind: Int,
    private val withThird: Boolean
) : View.OnClickListener {

    constructor(first: Any, second: Any, kind: Int) : this(first, second, null, kind, false)

    constructor(first: Any, second: Any, third: Any?, kind: Int) : this(first, second, third, kind, true)

    override fun onClick(view: View?) {
        when {
            kind == 1 -> {
                val fragment = first as CarSelectionContainerFragment
                fragment.requireActivity().onBackPressed()
            }
            kind == 3 && !withThird -> {
                val fragment = first as NumberOfPassengersFragment
                val viewModel = second as CarSelectionViewModel
                // The edited counts become the confirmed ones before going back.
                observeOnce(viewModel.selectedPassengersLiveData, SaveAndNavigateHandler(viewModel, fragment.requireActivity()))
            }
            kind == 3 -> {
                val fragment = first as ListSeatsSelectionFragment
                val viewModel = second as SeatsSelectionViewModel
                // Needs the parent's fragment manager and an attached activity; otherwise the
                // click is ignored.
                val parentManager = fragment.parentFragment?.parentFragmentManager ?: return
                val activity = fragment.activity ?: return
                viewModel.proceedToOrder(
                    CarSelectionRoutingParameters(
                        FragmentUtils.requireParentArguments(fragment), parentManager, activity, third as CarriageDTO?
                    )
                )
            }
            kind == 4 -> {
                val fragment = first as FiltrationFragment
                val viewModel = second as FiltrationViewModel
                viewModel.filtrationRouter.navigateBack(fragment.requireActivity())
            }
            kind == 5 -> {
                val fragment = first as MoreFragment
                val viewModel = second as GuideViewModel
                viewModel.router.replaceFragmentWithTag(
                    fragment.parentFragmentManager,
                    R.id.main_fragment_container,
                    TrainSearchFragment(),
                    "TRAIN_SEARCH_FRAGMENT_TAG"
                )
            }
            kind == 6 -> (second as FragmentActivity).onBackPressed()
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
