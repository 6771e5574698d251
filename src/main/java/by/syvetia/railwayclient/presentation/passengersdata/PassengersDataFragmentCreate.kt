package by.syvetia.railwayclient.presentation.passengersdata

import android.os.Bundle
import app.selvodor.CarSelection
import app.selvodor.setCarriage
import app.selvodor.setSeatsParameters
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import carselection.CarBundleReader

/**
 * The passengers data screen for the car-selection [arguments], with the chosen seats and carriage
 * stored in the current direction's bundle.
 */
fun PassengersDataFragment.Companion.create(
    arguments: Bundle,
    seatsParameters: SeatsParameters,
    carriage: CarriageDTO?
): PassengersDataFragment {
    val args = Bundle(arguments)
    CarSelection(args, CarBundleReader(), null).apply {
        setSeatsParameters(seatsParameters)
        setCarriage(carriage)
    }
    return PassengersDataFragment().apply { this.arguments = args }
}
