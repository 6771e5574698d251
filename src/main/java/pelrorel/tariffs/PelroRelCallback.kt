/*
 * Turns each TariffCallback outcome into screen state. Every case sets the fragment's description
 * text and which of the name-and-code and type selectors are shown. The multi-tariff cases also
 * store a step number and the tariff lists or route in PelroRelViewModel for later steps to read.
 */
package pelrorel.tariffs

import app.catalog.TrainType
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.rw.client.R
import tariffs.TariffCallback
import tariffs.TariffsByTrainType

internal class PelroRelCallback(
    private val fragment: PelroRelFragment,
    private val viewModel: PelroRelViewModel
) : TariffCallback {

    override fun onSingleTariff(tariff: Tariff) {
        fragment.updateSections(
            R.string.no_label,
            needShowTextViewNameAndCode = false,
            needShowTextViewType = false
        )
        // After hiding both selectors this case always throws, because the screen is expected
        // never to be reached with a single tariff.
        throw IllegalStateException("Unnumbered parameters fragment should have been skipped")
    }

    override fun onTypeOnly(trainType: TrainType) {
        fragment.updateSections(
            R.string.unnumbered_parameters_description_station,
            needShowTextViewNameAndCode = false,
            needShowTextViewType = true
        )
        viewModel.step = 3
        viewModel.trainType = trainType
        // In the type-only case nothing is filtered: both lists are the full tariff list.
        viewModel.trainTypeTariffs = viewModel.tariffs
        viewModel.stationTariffs = viewModel.trainTypeTariffs
    }

    override fun onNameAndCode(fromExp: String, toExp: String) {
        fragment.updateSections(
            R.string.unnumbered_parameters_description_train_type,
            needShowTextViewNameAndCode = true,
            needShowTextViewType = false
        )
        // At step 2, changeTrainType keeps fromExp and toExp when no tariff matches the new type;
        // every other step clears them.
        viewModel.step = 2
        viewModel.fromExp = fromExp
        viewModel.toExp = toExp
    }

    override fun onGrouped(grouped: TariffsByTrainType) {
        fragment.updateSections(
            R.string.unnumbered_parameters_description_train_type_and_station,
            needShowTextViewNameAndCode = true,
            needShowTextViewType = true
        )
        viewModel.step = 4
        // The city group feeds the train-type list and the regional economy group feeds the
        // station list.
        viewModel.trainTypeTariffs = grouped.city
        viewModel.stationTariffs = grouped.regionalEconomy
    }
}
