/*
 * Invoked with a fragment manager and an activity. It logs the by-parameters seat choice event,
 * copies the fragment's view model state into a new SeatsParameters, and passes that to the
 * router's navigateToSeats. The routing parameters sent with it are built from the parent
 * arguments, the manager, the activity and the carriage.
 */
package seatselection

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import app.carselection.routing.CarSelectionRoutingParameters
import app.codes.Gender
import app.events.config.ConfigLoader
import booking.seats.PlacementLabel as CompartmentType
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment
import com.google.gson.internal.FragmentUtils
internal class SeatsSelectionAction(
    private val fragment: ParametersSeatsSelectionFragment,
    private val carriageDto: CarriageDTO
) : (FragmentManager, FragmentActivity) -> Unit {

    override fun invoke(manager: FragmentManager, activity: FragmentActivity) {
        val viewModel = fragment.viewModel
        val params = CarSelectionRoutingParameters(
            FragmentUtils.requireParentArguments(fragment),
            manager,
            activity,
            carriageDto
        )
        viewModel.analyticsManager.logEvent(AnalyticsEvent.SEATS_CHOICE_BY_PARAMETERS)
        val seatsParameters = SeatsParameters()
        seatsParameters.compartmentType = (
                ConfigLoader.toLiveData(viewModel.compartmentTypeRepository.seatType).value as Gender?
                )
        // When no range is set, numFrom and numTo keep whatever SeatsParameters starts with.
        val range = viewModel.seatRange.value
        if (range != null) {
            // Each end of seatRange is itself a pair whose first element is taken as an Int. For
            // example, ((3, a), (6, b)) goes to adjustSeatRange as (3, 6), and the adjusted ends
            // are stored.
            val adjustedRange = viewModel.parametersSelectionUseCase.carriageInfoCache.adjustSeatRange(
                Pair(
                    (range.first as Pair<*, *>).first as Int,
                    (range.second as Pair<*, *>).first as Int
                )
            )
            seatsParameters.numFrom = adjustedRange.first
            seatsParameters.numTo = adjustedRange.second
        }
        seatsParameters.topCount = viewModel.topPassengersCounter2
        seatsParameters.bottomCount = viewModel.bottomPassengersCounter2
        val compartmentType = viewModel.compartmentType.value
        // partType is set only for a non-null type other than ANY, using that type's name.
        if (compartmentType != null && compartmentType !== CompartmentType.ANY) {
            seatsParameters.partType = compartmentType.name
        }
        viewModel.router.navigateToSeats(params, seatsParameters)
    }
}
