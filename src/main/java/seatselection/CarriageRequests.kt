package seatselection

import app.mapping.MultiStepFunction
import app.railway.model.Outcome
import by.rw.client.R
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.data.api.dto.carriages.GraphicRequirementDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.domain.model.entities.Car
import com.google.gson.internal.FragmentUtils
import carriage.CarriageGraphicRequest
import carriage.PassengerSelectionState
import io.reactivex.Single
import seats.GroupSeatsType

/** The seat-scheme request for a screen [width] in pixels (one page). */
fun CarriageGraphicRequest.withResolution(width: Int): GraphicRequirementDTO =
    toGraphicRequirement(1).copy(width = width)

/** The car's code for the carriage request: its number in the train. */
val CarriageGraphicRequest.carCode: String get() = carriage.number.toString()

/**
 * Loads the car's scheme image (the model of the portrait graphic) into the cache file that the
 * scheme screen reads, as MultiStepFunction kind 6 does for a pair of carriages that carry their
 * graphics; a failed load still gives the state, not prefetched.
 */
@Suppress("UNCHECKED_CAST")
fun CarriageGraphicRequest.prefetchScheme(
    graphics: Pair<CarriageGraphicDTO, CarriageGraphicDTO>,
    carriage: CarriageDTO
): Single<CarriageGraphicRequest.CarriageInfoState> =
    MultiStepFunction(this, 6).apply(
        carriage.copy(carriageGraphic = graphics.first) to carriage.copy(carriageGraphic = graphics.second)
    ) as Single<CarriageGraphicRequest.CarriageInfoState>

/**
 * The seat-selection tabs of a carriage: scheme (portrait and landscape graphics), list and
 * parameters. More passengers than the carriage takes give the "invalid number of passengers" error.
 */
fun PassengerSelectionState.createTabs(
    graphicsData: Pair<CarriageGraphicDTO, CarriageGraphicDTO>,
    carriageDTO: CarriageDTO,
    car: Car
): Outcome<List<SeatSelectionTab>> {
    if (FragmentUtils.getTotalPassengers(numberOfPassengersByType) > carriageDTO.maxPassengerCount) {
        return Outcome.Error(R.string.header_invalid_number_of_passengers)
    }
    val carriage = Carriage(
        session?.parseSeats(carriageDTO.downUpPlacesVariants) ?: emptyList(),
        GroupSeatsType.BY_CODE.getValue(carriageDTO.groupSeatsType),
        carriageDTO.showDownUpReq,
        carriageDTO.showGenderCoupeReq
    )
    return Outcome.Success(
        listOf(
            SeatSelectionTab.Scheme(graphicsData, carriageDTO, carriage, isEnabled),
            SeatSelectionTab.List(carriageDTO, carriage, isEnabled),
            SeatSelectionTab.Parameters(carriageDTO, carriage, isEnabled)
        )
    )
}
