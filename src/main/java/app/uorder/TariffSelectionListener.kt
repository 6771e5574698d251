/*
 * Turns the dispatcher's answer into navigation: a single tariff goes straight to passenger data,
 * while name-and-code, type-only and grouped results all go to the parameters screen through
 * processOrderData, ignoring their arguments.
 */
package app.uorder

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import tariffs.TariffCallback
import tariffs.TariffsByTrainType
import app.catalog.TrainType

class TariffSelectionListener(
    val uSelectionListener: OrderCallbackArgs
) : TariffCallback {

    override fun onNameAndCode(fromExp: String, toExp: String) {
        uSelectionListener.processOrderData()
    }

    override fun onTypeOnly(trainType: TrainType) {
        uSelectionListener.processOrderData()
    }

    override fun onGrouped(groups: TariffsByTrainType) {
        uSelectionListener.processOrderData()
    }

    override fun onSingleTariff(tariff: Tariff) {
        // These casts assume the holder was built with a UOrderViewModel, a FragmentManager and a
        // Bundle; other constructors make them throw ClassCastException.
        val orderViewModel = uSelectionListener.orderViewModel as UOrderViewModel
        val fragmentManager = uSelectionListener.fragmentManager as FragmentManager
        val uOrderData = uSelectionListener.uOrderData as Bundle
        val arguments = UOrderArguments(uOrderData)
        orderViewModel.uOrderRouter.showPassengersData(
            fragmentManager,
            arguments.getOrderType(),
            arguments.getDate(),
            tariff,
            arguments.canSelectMoreTickets()
        )
    }

}
