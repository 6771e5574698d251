/*
 * Builds a filter screen whose sections, buttons and lists all report to one view model obtained
 * from the host activity. The mode passed in the arguments decides which of the five sections are
 * visible. Toolbar navigation, apply and clear are wired to listeners holding the view model, and
 * two view-model streams are observed against the view lifecycle. Each section is a RecyclerView
 * fed a fixed array of catalog values and the same pair of callbacks.
 */
package by.syvetia.railwayclient.presentation.filtration

import app.filter.adapters.MainFilterAdapter
import app.filter.adapters.TimeOfDayAdapter
import app.filter.adapters.TransportTypeAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.databinding.FragmentFiltrationBinding
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.catalog.CarType
import app.catalog.SeatFeature
import app.catalog.StationTimeSlot
import app.catalog.TrainType
import com.google.gson.internal.FragmentUtils
import app.basket.viewmodel.ActionClickListener
import app.basket.viewmodel.ClickDispatcher
import app.basket.ObserverDispatcher
import utils.isVisible
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.filtration.TypeToggleLambda
import app.filtration.TypeFilterLambda
import app.filtration.SwitchObserver

/**
 * Screen without bottom tabs, inflated from the filtration layout passed to the superclass
 * constructor.
 */
class FiltrationFragment : FragmentNoBottomTabs(R.layout.fragment_filtration) {

    /**
     * Binding is bound from the fragment's root view by the delegate, so it is only usable while
     * that view exists, as inside onViewCreated.
     */
    private val binding: FragmentFiltrationBinding by viewBinding(FragmentFiltrationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withActivityAndArguments(this) { activity: FragmentActivity, args: Bundle ->
            val mode: FiltrationMode = args.getSerializable(FILTRATION_MODE) as FiltrationMode
            val viewModelFactory = FiltrationViewModelFactory()
            // Scoping to the activity rather than the fragment returns the same view model to
            // anything else in that activity using this class.
            val viewModel: FiltrationViewModel = ViewModelProvider(activity, viewModelFactory).get(FiltrationViewModel::class.java)
            // Both callbacks are created once and shared by all five adapters, so every list feeds
            // the same view model.
            val callback: TypeToggleLambda = TypeToggleLambda(viewModel)
            val typeFilterCallback: TypeFilterLambda = TypeFilterLambda(viewModel)
            // Each section container is shown or hidden by one flag of the mode.
            binding.llMainFiltersContainer.isVisible = mode.showTitle
            binding.llTrainTypesContainer.isVisible = mode.showDate
            binding.llCarTypesContainer.isVisible = mode.showTrainTypes
            binding.llDepartureTimeContainer.isVisible = mode.showTimes
            binding.llArrivalTimeContainer.isVisible = mode.showButton
            binding.toolbarFiltrationFragment.setNavigationOnClickListener(ActionClickListener(this, viewModel, 4))
            binding.tvFiltrationFragmentApply.setOnClickListener(ClickDispatcher(viewModel, this, 1))
            binding.tvFiltrationFragmentClear.setOnClickListener(FiltrationClickListener(this, viewModel, 0))
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
            // observers never touch a stale binding.
            viewModel.timeRangeLiveData.observe(this.viewLifecycleOwner, SwitchObserver(binding, this, 0))
            viewModel.resetEvents.observe(this.viewLifecycleOwner, ObserverDispatcher(binding, 2))
            val mainFilterAdapter: MainFilterAdapter = MainFilterAdapter(arrayOf(SeatFeature.FREE_PLACE,
                SeatFeature.ELECTRONIC_REGISTRATION, SeatFeature.WHEELCHAIR),
                typeFilterCallback, callback)
            // Main filters use a single-column list.
            setupRecyclerView(mainFilterAdapter, binding.rvMainFilters, LinearLayoutManager(context))
            val trainTransportTypesAdapter: TransportTypeAdapter = TransportTypeAdapter(arrayOf(TrainType.CITY,
                TrainType.REGIONAL_ECONOMY, TrainType.REGIONAL_BUSINESS, TrainType.INTERREGIONAL_ECONOMY,
                TrainType.INTERREGIONAL_BUSINESS, TrainType.INTERNATIONAL),
                typeFilterCallback, callback)
            setupRecyclerView(trainTransportTypesAdapter, binding.rvTrainTypes, LinearLayoutManager(context))
            val carTransportTypesAdapter: TransportTypeAdapter = TransportTypeAdapter(arrayOf(CarType.GENERAL,
                CarType.COUPE, CarType.SEATS, CarType.VIP,
                CarType.SECOND_CLASS, CarType.LUXURY),
                typeFilterCallback, callback)
            // Six car types in two columns give three rows.
            setupRecyclerView(carTransportTypesAdapter, binding.rvCarTypes, GridLayoutManager(context,
                SPAN_COUNT_2))
            val timeDepartureAdapter: TimeOfDayAdapter = TimeOfDayAdapter(StationTimeSlot.departureSlots,
                typeFilterCallback, callback)
            setupRecyclerView(timeDepartureAdapter, binding.rvDepartureTime, GridLayoutManager(context,
                SPAN_COUNT_2))
            val timeArrivalAdapter: TimeOfDayAdapter =
                TimeOfDayAdapter(StationTimeSlot.arrivalSlots, typeFilterCallback, callback)
            setupRecyclerView(timeArrivalAdapter, binding.rvArrivalTime, GridLayoutManager(context, SPAN_COUNT_2))
        }
    }

    /**
     * Applies the shared RecyclerView setup to each of the five lists.
     */
    private fun setupRecyclerView(
        adapter: RecyclerView.Adapter<*>,
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager
    ) {
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it skips relayout of itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    companion object {
        private const val FILTRATION_MODE = "FILTRATION_MODE"
        /**
         * Column count shared by the car-type and both time grids.
         */
        private const val SPAN_COUNT_2 = 2
    }

}
