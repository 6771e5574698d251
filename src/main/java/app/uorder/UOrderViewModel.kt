/*
 * Carries the tariff dispatcher and the order router that the order lambdas reach.
 */
package app.uorder

import androidx.lifecycle.ViewModel
import tariffs.TariffDispatcher

class UOrderViewModel(
    val selectTariffUseCase: TariffDispatcher,
    val uOrderRouter: UOrderRouter
) : ViewModel()
