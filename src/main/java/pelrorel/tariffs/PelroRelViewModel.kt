package pelrorel.tariffs

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.catalog.TrainType
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import java.math.BigDecimal
import tariffs.TariffDispatcher
import tariffs.trainTypeEnum

class PelroRelViewModel(
    val tariffs: List<Tariff>,
    val selectTariffUseCase: TariffDispatcher,
    val router: PelroRelRouter
) : ViewModel() {

    /**
     * Null when tariffs is empty; for example, prices 12.50 and 9.80 give 9.80.
     */
    val minPrice: BigDecimal? = tariffs.minByOrNull { it.price }?.price

    @SuppressLint("NullSafeMutableLiveData")
    val selectedTariff: MutableLiveData<Tariff?> = MutableLiveData<Tariff?>().apply { setValue(null) }

    var trainTypeTariffs: List<Tariff>? = null
    var stationTariffs: List<Tariff>? = null

    var trainType: TrainType? = null
    var fromExp: String? = null
    var toExp: String? = null

    var step: Int = 0

    /**
     * Does nothing until the train type and both station codes are set; after that, first throws
     * NoSuchElementException if no tariff matches all three.
     */
    fun selectMatchingTariff() {
        if (trainType != null && fromExp != null && toExp != null) {
            selectedTariff.setValue(tariffs.first {
                it.fromStationExp == fromExp && it.toStationExp == toExp && it.trainTypeEnum == trainType
            })
        }
    }

    /** The station step's tariffs, shown in the bottom sheet when the route spinner is tapped. */
    val tariffsSpinner = app.livedata.SingleLiveEvent<List<Tariff>>()

    val tariffsUseCase: TariffDispatcher get() = selectTariffUseCase

    fun onTariffSelectionClicked() {
        tariffsSpinner.value = stationTariffs ?: tariffs
    }

    /** True once a train type is set and a tariff matches it and the route. */
    fun isDataValid(): Boolean = trainType != null && selectedTariff.value != null

    /** Sets the train type; a chosen route that has no tariff of this type is dropped. */
    fun changeTrainType(type: TrainType) {
        trainType = type
        if (tariffs.any { it.fromStationExp == fromExp && it.toStationExp == toExp && it.trainTypeEnum == type }) {
            selectMatchingTariff()
        } else {
            if (step != 2) { fromExp = null; toExp = null }
            selectedTariff.value = null
        }
    }
}
