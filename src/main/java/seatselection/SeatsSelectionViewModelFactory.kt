package seatselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.selvodor.CarSelectionData
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.domain.model.Carriage

/**
 * Builds the list/scheme seat-selection view model for one carriage of [bundler]'s car; every
 * requested class gets that view model.
 */
class SeatsSelectionViewModelFactory(
    private val bundler: CarSelectionData,
    private val carriage: Carriage,
    private val seatSelectionAvailable: Boolean,
    private val carriageGraphic: CarriageGraphicDTO?
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        Application.appComponent.seatsSelectionViewModel(bundler, carriage, seatSelectionAvailable, carriageGraphic) as T
}
