package app.selvodor

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters

// Writers of the seat-selection results into the current direction's bundle, under the keys that
// CarBundleReader.seatsParameters and CarSelection.getCarriage read.

val BundleSource.arguments get() = bundle

private fun BundleSource.currentDirectionBundle() =
    (this as CarSelectionData).let { it.getDirectionBundle(it.getDirection()) }

fun BundleSource.setSeatsParameters(seatsParameters: SeatsParameters) {
    currentDirectionBundle().putParcelable("SEATS_PARAMS", seatsParameters)
}

/** A null carriage removes the stored one, so getCarriage reads null as before. */
fun BundleSource.setCarriage(carriage: CarriageDTO?) {
    val directionBundle = currentDirectionBundle()
    if (carriage == null) directionBundle.remove("CARRIAGE_DTO") else directionBundle.putParcelable("CARRIAGE_DTO", carriage)
}
