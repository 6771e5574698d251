package by.syvetia.railwayclient.presentation.trips.activation

import androidx.lifecycle.ViewModelProvider
import app.observers.OrdersViewModel
import app.observers.OrdersViewModelFactory
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import activation.onRouteSelected

/**
 * The activation takes the order the orders list opened it for: OrdersTabFragment.onGoToActivation
 * clears the shared [OrdersViewModel.selectedOrder] and loads it there before it adds this screen. Its
 * id is the order activated, its end points the route whose trains are offered for today; until it
 * is loaded, Activate takes no taps.
 */
fun ActivationFragment.observeSelectedOrder() {
    val ordersViewModel = ViewModelProvider(requireActivity(), OrdersViewModelFactory())[OrdersViewModel::class.java]
    // no taps on Activate until this screen's order is loaded (a last activation left it false)
    viewModel.isLoading.value = true
    // a pass's activation starts from no train on its first day, whatever the last pass chose
    viewModel.timetable.value = null
    viewModel.selectedDate.value = java.util.Calendar.getInstance()
    viewModel.updateButtonState()
    ordersViewModel.selectedOrder.observe(viewLifecycleOwner) { order ->
        if (order !is OrderUserDetailedUnnumbered) return@observe
        viewModel.trainId = order.id
        // the success screen names the pass's passenger and train type
        viewModel.passenger = order.passenger
        viewModel.trainType = androidx.fragment.app.k0_2.G(order.trainInfo.line.toString())
        val from = order.departureInfo.station ?: Station(stationCodeEXP = order.departureInfo.stationCode)
        val to = order.arrivalInfo.station ?: Station(stationCodeEXP = order.arrivalInfo.stationCode)
        viewModel.onRouteSelected(from to to)
        // the order is loaded: Activate takes taps (isLoading starts true and blocks them)
        viewModel.isLoading.value = false
    }
    // once the activation screen closes, the passes' page shows the trips left
    viewLifecycleOwner.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) ordersViewModel.loadTab(orders.OrderTab.NOT_ACTIVATED)
    })
}
