/*
 * Handles a tariff picked in the bottom spinner dialog. It copies the tariff's station values into
 * the view model, asks it to select the matching tariff and then dismisses the dialog.
 */
package by.syvetia.railwayclient.presentation.pelrorel

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import pelrorel.tariffs.PelroRelViewModel

class TariffChangeHandler(val viewModel: PelroRelViewModel,
                          val bottomSpinnerDialog: UBottomSpinnerDialog) : Function1<Tariff, Unit> {
    override fun invoke(tariff: Tariff) {
        viewModel.apply {
            fromExp = tariff.fromStationExp
            toExp = tariff.toStationExp
            selectMatchingTariff()
        }
        bottomSpinnerDialog.dismiss()
    }
}
