/*
 * Sets up the parameters-based seat selection fragment from a CarSelectionData. It assigns the
 * fragment's view model and binds the timetable item. It then walks the view model's seat actions
 * and shows and wires the widget group each one selects: the filter, the seat range bar, or the
 * top and bottom placement counters. Afterwards it wires the action button and the compartment
 * type bottom sheet. The LiveData observers use viewLifecycleOwner, so they stop when the
 * fragment's view is destroyed, and this must run while that view exists.
 */
package by.syvetia.railwayclient.presentation.seatselection
import app.selvodor.*

import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.basket.viewmodel.ClickDispatcher as ActionButtonClickListener
import coroutines.toLiveData
import counters.CounterStateObserver
import formatting.TimetableItemFormatter
import app.basket.unnumbered.ClickHandler as FragmentClickListener
import app.board.ObserverDispatcher2 as FragmentStateObserver
import app.board.DispatchingObserver as ValueObserver
import app.board.ObserverDispatcher as ViewObserver
import recycler.TimetableItemBinder
import seats.ActionButtonUpdater
import seatselection.SeatTypeCheckedListener as CompartmentTypeCheckedListener
import seatselection.SeatCountButtonsObserver as CounterButtonsObserver
import seatselection.ParametersSeatsSelectionViewModel
import seatselection.ParametersSeatsSelectionViewModelFactory
import seatselection.SeatRangeChangeListener
import seatselection.SeatLabelFormatter as SeatRangePinFormatter
import app.selvodor.CarSelectionData
import app.common.ScreenObserver as BindingStateObserver

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.rw.client.R

internal class ParametersSeatsSelectionInit(
    private val fragment: ParametersSeatsSelectionFragment,
    private val carriageDto: CarriageDTO?,
    private val carriage: Carriage,
    private val enabled: Boolean
) : Function1<CarSelectionData, Unit> {

    override fun invoke(bundler: CarSelectionData) {

        with(fragment) {
            // The lazy is read on the next line, so the view model is resolved at once. The
            // provider reuses an instance already in the fragment's store, and in that case the
            // factory's arguments are ignored.
            val viewModelLazy = lazy {
                ViewModelProvider(this, ParametersSeatsSelectionViewModelFactory(bundler, carriage, enabled)).get(ParametersSeatsSelectionViewModel::class.java)
            }
            viewModel = viewModelLazy.value
            TimetableItemBinder.bind(TimetableItemFormatter(), binding.listItemTimetableBase, bundler.timetableItem)

            // Each seat action (by ordinal) shows its own set of widgets
            viewModel.seatActions.value.forEach {
                // Dispatches on the action's ordinal; any ordinal other than 0, 1 or 2 adds no
                // widgets.
                when (it.ordinal) {
                    0 -> {
                        val fragmentBinding = binding
                        fragmentBinding.filterTitle.visibility = View.VISIBLE
                        fragmentBinding.filterLayout.visibility = View.VISIBLE
                        viewModel.seatFilter.observe(viewLifecycleOwner, ViewObserver(fragmentBinding, 15))
                        fragmentBinding.filterButton.setOnClickListener(FragmentClickListener(fragment, 11))
                    }
                    1 -> {
                        val rangeBar = binding.rangeBar
                        rangeBar.visibility = View.VISIBLE
                        rangeBar.setDrawTicks(false)
                        val rangeValues = viewModel.rangeValues()
                        // With a single value, the bar is disabled and gets ticks 0 to 1 so that
                        // it still has two ends. With several values there is one tick per value,
                        // so four values give ticks 0 to 3.
                        val singleValue = rangeValues.size == 1
                        rangeBar.setOnRangeBarChangeListener(SeatRangeChangeListener(singleValue, fragment))
                        if (singleValue) {
                            rangeBar.isEnabled = false
                            rangeBar.setTickEnd(1.0f)
                            rangeBar.setTickStart(0.0f)
                        } else {
                            rangeBar.setTickEnd(rangeValues.size - 1.0f)
                            rangeBar.setTickStart(0.0f)
                        }
                        rangeBar.setPinTextFormatter(SeatRangePinFormatter(singleValue, rangeValues))
                        viewModel.seatRange.observe(viewLifecycleOwner, FragmentStateObserver(fragment, 15))
                    }
                    2 -> {
                        binding.seatPlacementLayout.visibility = View.VISIBLE
                        // Both placement counters hide their hint line. Each counter's value text
                        // follows a count LiveData, and its minus and plus buttons follow a
                        // separate limits LiveData.
                        with(binding.bottomPlacementCounter) {
                            textCounterHint.visibility = View.GONE
                            // The string resource is shown with its first character title-cased,
                            // so a resource that starts in lower case gets a capital first letter.
                            textCounterTitle.text = getString(R.string.seat_placement_bottom).replaceFirstChar(Char::titlecase)
                            viewModel.bottomSeatsCount.observe(viewLifecycleOwner, ValueObserver(textCounterValue, 20))
                            viewModel.bottomSeatsLimits.observe(viewLifecycleOwner,
                                CounterButtonsObserver(buttonCounterMinus, buttonCounterPlus, fragment))
                        }
                        with(binding.topPlacementCounter) {
                            textCounterHint.visibility = View.GONE
                            textCounterTitle.text = getString(R.string.seat_placement_top).replaceFirstChar(Char::titlecase)
                            viewModel.topSeatsCount.observe(viewLifecycleOwner, ViewObserver(textCounterValue, 14))
                            viewModel.topSeatsLimits.observe(viewLifecycleOwner,
                                CounterStateObserver(buttonCounterMinus, buttonCounterPlus, fragment, 1))
                        }
                    }
                }
            }

            viewModel.actionRequest.attach(bundler, ActionButtonUpdater(binding.actionInfoLayout.actionButton))
            binding.actionInfoLayout.actionButton.setOnClickListener(
                ActionButtonClickListener(fragment, carriageDto, 11))

            val bottomSheet = binding.bottomSheet
            // The compartment type filter is turned into LiveData so it can be observed under the
            // view lifecycle like the other observers; its values are passed to the bottom sheet
            // binding.
            viewModel.filters.compartmentType.toLiveData()
                .observe(viewLifecycleOwner, BindingStateObserver(bottomSheet, 16))
            // Checked changes in the bottom sheet's compartment type group go to a listener that
            // holds the fragment.
            binding.bottomSheet.compartmentTypeGroup.setOnCheckedChangeListener(
                CompartmentTypeCheckedListener(fragment, 0))
        }
    }
}
