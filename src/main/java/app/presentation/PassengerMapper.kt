/*
 * Converts passengers between the domain PassengerItem and the API DTOs. toTripPassenger copies
 * fields straight across. toPassengerItem returns a Single: when the DTO has a document type, it
 * looks that type up through documentTypeStore's basketDao and builds the item from the result.
 * When the DTO has no document type, it wraps an item built directly from the DTO.
 */
package app.presentation

import androidx.lifecycle.MutableLiveData
import app.mapping.ActionMapper
import app.mapping.ServiceHolder
import app.mapping.SwitchFunction
import app.mapping.TableRepository
import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO
import by.syvetia.railwayclient.data.api.dto.passengers.TripPassengerDTO
import by.syvetia.railwayclient.domain.model.PassengerItem
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleJust

/**
 * Mapper between [PassengerItem] and [TripPassengerDTO]s
 */
class PassengerMapper(val dictionaryRepository: ServiceHolder, val documentTypeStore: TableRepository) {

    val passengersLiveData = MutableLiveData<List<PassengerItem>>()

    /**
     * Mapping to [TripPassengerDTO]
     */
    fun toTripPassenger(passengerItem: PassengerItem): TripPassengerDTO {
        // Arguments are passed by position, so their order must match the TripPassengerDTO
        // constructor parameters one for one.
        return TripPassengerDTO(
                passengerItem.birthday,
                passengerItem.country,
                passengerItem.documentNumber,
                passengerItem.documentType,
                passengerItem.phoneNumber,
                passengerItem.firstName,
                passengerItem.lastName,
                passengerItem.patronymic,
                passengerItem.sex
        )
    }

    /**
     * Mapping to [PassengerItem]
     */
    fun toPassengerItem(passengerDTO: PassengerDTO): Single<PassengerItem> {
        // The let block runs only for a non-null documentType, so res stays null when the DTO has
        // none.
        var res: Single<PassengerItem>? = passengerDTO.documentType?.let {
            // The looked-up value and the DTO are handed to SwitchFunction and the result is cast
            // to PassengerItem; if the lookup Single fails, ActionMapper turns the Throwable into
            // a PassengerItem instead of passing the error downstream.
            documentTypeStore.basketDao.findByType(it).map { SwitchFunction(passengerDTO, 12).invoke(it) as PassengerItem }.onErrorReturn(ActionMapper(passengerDTO, 10) as io.reactivex.functions.Function<Throwable, PassengerItem>)
        }
        // Fallback for a null documentType: the item is built from the DTO alone, with its last
        // two constructor arguments set to null.
        if (res == null) {
            res = SingleJust(
                PassengerItem(
                    passengerDTO.id,
                    passengerDTO.firstName,
                    passengerDTO.lastName,
                    passengerDTO.patronymic,
                    passengerDTO.country,
                    passengerDTO.birthday,
                    passengerDTO.sex,
                    passengerDTO.documentNumber,
                    passengerDTO.documentType,
                    passengerDTO.phoneNumber,
                    passengerDTO.availableForGlobalPrice,
                    null,
                    null
                )
            )
        }
        // Non-null here, because one of the two branches above always assigns res.
        return res
    }
}
