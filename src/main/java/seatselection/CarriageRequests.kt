package seatselection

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
import seats.GroupSeatsType

/** The seat-scheme request for a screen [width] in pixels (one page). */
fun CarriageGraphicRequest.withResolution(width: Int): GraphicRequirementDTO =
    toGraphicRequirement(1).copy(width = width)

/** The car's code for the carriage request: its number in the train. */
val CarriageGraphicRequest.carCode: String get() = carriage.number.toString()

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
