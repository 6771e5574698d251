/*
 * Binds the privilege screen once the arguments have been parsed. It sets the toolbar's navigation
 * handler and attaches a vertical list backed by a MappingDelegateAdapter. It then asks the view
 * model to load the route for the tariff's stations, date and train type, shows the progress
 * layout and subscribes to privilegesList.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.privilege

import androidx.recyclerview.widget.LinearLayoutManager
import adapters.MappingDelegateAdapter
import app.localization.LanguageUtils
import app.basket.unnumbered.DispatchingClickListener
import app.privilege.ui.PrivilegeListObserver as StateObserver
import orders.OrderType
import app.privilege.ui.PrivilegeClickAction
import views.ViewUtils
import app.uorder.UOrderArguments

class TariffBindingAction(
    private val fragment: PrivilegeFragment
) : (UOrderArguments) -> Unit {

    override fun invoke(arguments: UOrderArguments) {
        val selectedTariff = arguments.selectedTariff
        val date = arguments.date
        val orderType = arguments.orderType

        fragment.binding.toolbarPrivilege.setNavigationOnClickListener(
            DispatchingClickListener(fragment, 8)
        )

        // Built before the observer, so the list view and PrivilegeListObserver share the same
        // adapter instance.
        val adapter = createListAdapter(orderType)

        fragment.binding.rvPrivileges.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        fragment.viewModel.getRoute(
            selectedTariff.fromStationExp,
            selectedTariff.toStationExp,
            date,
            selectedTariff.trainType
        )

        ViewUtils.setVisible(fragment.binding.layoutProgress, true)

        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // resume when a new view is attached.
        fragment.viewModel.privilegesList.observe(
            fragment.viewLifecycleOwner,
            StateObserver(fragment, adapter, selectedTariff, 5)
        )
    }

    private fun createListAdapter(
        orderType: OrderType
    ) = MappingDelegateAdapter(
        fragment.viewModel.passengersClassificationState.value,
        LanguageUtils.currentLanguage(),
        PrivilegeClickAction(fragment, orderType)
    )
}
