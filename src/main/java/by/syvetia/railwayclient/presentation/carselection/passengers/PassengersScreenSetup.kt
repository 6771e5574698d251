/*
 * Wires the passenger-count screen: reads per-type counts and ticket age limits from the car
 * selection data, gets a view model shared with the activity, and attaches click listeners and a
 * list adapter that forward user actions to it. The view model's selected-passenger data then
 * drives the adapter, and its zero-passengers event goes to an observer built on the fragment
 * binding. It must run after the fragment's view exists, because it uses the binding and
 * viewLifecycleOwner.
 */
package by.syvetia.railwayclient.presentation.carselection.passengers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.basket.unnumbered.ClickHandler
import app.basket.viewmodel.ActionClickListener
import app.board.DispatchingObserver
import app.carselection.ClickDispatcher
import app.carselection.DecrementClickListener
import app.carselection.IncrementClickListener
import app.carselection.NumberOfPassengersViewModel
import app.carselection.NumberOfPassengersViewModelFactory
import app.carselection.PassengerAdapter
import app.carselection.PassengerType
import app.common.ScreenObserver
import app.selvodor.CarSelectionData

class PassengersScreenSetup(
    private val activity: FragmentActivity,
    private val fragment: NumberOfPassengersFragment,
) : (CarSelectionData) -> Unit {

    override fun invoke(bundler: CarSelectionData) {

        val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers> =
            bundler.getNumberOfPassengersByType()

        val ticketAges: TicketAges = bundler.getTicketAges()

        // Scoped to the activity, so the factory's initial counts are only used when no stored
        // instance exists yet; a later setup reuses the existing view model and its current
        // counts.
        val viewModel = ViewModelProvider(
            activity,
            NumberOfPassengersViewModelFactory(numberOfPassengersByType),
        )[NumberOfPassengersViewModel::class.java]

        fragment.binding.toolbar.setNavigationOnClickListener(
            ClickDispatcher(viewModel, fragment, 0)
        )

        fragment.binding.resetButton.setOnClickListener(
            ClickHandler(viewModel, 2)
        )

        fragment.binding.applyButton.setOnClickListener(
            ActionClickListener(fragment, viewModel, 3)
        )

        val passengerAdapter = PassengerAdapter(
            ticketAges = ticketAges,
            onIncreaseValue = IncrementClickListener(viewModel),
            onDecreaseValue = DecrementClickListener(viewModel),
        )

        fragment.binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = passengerAdapter
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next setup.
        viewModel.selectedPassengersLiveData.observe(
            fragment.viewLifecycleOwner,
            DispatchingObserver(passengerAdapter, 3),
        )

        viewModel.zeroPassengersEvent.observe(
            fragment.viewLifecycleOwner,
            ScreenObserver(fragment.binding, 4),
        )
    }
}
