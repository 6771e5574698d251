package app.passengers

import app.data.ApiErrorMapper
import app.presentation.PassengerMapper
import app.utils.mapApiErrors
import by.syvetia.railwayclient.domain.model.PassengerItem
import io.reactivex.Single

/**
 * The update of a saved passenger through [useCase]'s passengers service: sends the passenger under
 * its id and gives the saved one back (an error carries the server's message).
 */
class UpdatePassengerReference(private val useCase: PassengerMapper) : (PassengerItem) -> Single<PassengerItem> {
    override fun invoke(passenger: PassengerItem): Single<PassengerItem> =
        mapApiErrors(
            useCase.dictionaryRepository.apiClient.updatePassenger(passenger.id, useCase.toTripPassenger(passenger), "YOUR_API_KEY"),
            ApiErrorMapper
        ).flatMap { useCase.toPassengerItem(it) }
}
