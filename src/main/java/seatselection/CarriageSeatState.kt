package seatselection

import app.codes.Gender
import by.syvetia.railwayclient.domain.model.Carriage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Состояние вагона:
 * - [carriage] - вагон
 * - [seatType] - состояние мест по полу
 */
class CarriageSeatState(
    val carriage: Carriage,
    val mixedSeats: Boolean
) {
    /**
     * Пол для мест в купе
     */
    val seatType: MutableStateFlow<Gender?>

    init {
        var initialType: Gender? = null
        // Starts as MIXED only when the carriage asks for gender coupes and mixed seats are
        // allowed. Otherwise no gender is set.
        if (carriage.showGenderCoupeReq && mixedSeats) {
            initialType = Gender.MIXED
        }
        seatType = MutableStateFlow(initialType)
    }

    /**
     * Обновляет тип мест по полу, если он изменился
     *
     * @param newType новый тип места
     */
    suspend fun setSeatType(newType: Gender?) {
        // An equal value causes no emit.
        if (seatType.value != newType) {
            seatType.emit(newType)
        }
    }

    /** The compartment's gender type, as the seat filters name it. */
    val compartmentType: MutableStateFlow<Gender?> get() = seatType
}
