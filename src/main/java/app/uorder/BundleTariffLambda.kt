/*
 * Hands the order's tariff list to the tariff dispatcher, wrapping the callback holder in a
 * TariffSelectionListener that turns the dispatcher's answer into navigation.
 */
package app.uorder

import tariffs.selectTariff
class BundleTariffLambda(
    val viewModel: UOrderViewModel,
    val uSelectionListener: OrderCallbackArgs
) : (UOrderArguments) -> Unit {

    override fun invoke(arguments: UOrderArguments) {
        viewModel.selectTariffUseCase.selectTariff(
            arguments.getTariffs(),
            TariffSelectionListener(uSelectionListener)
        )
    }

}
