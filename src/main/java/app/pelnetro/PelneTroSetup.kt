package app.pelnetro

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutRoutesBinding
import app.catalog.StationTimeSlot
import app.catalog.TrainType
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.railway.model.Outcome
import app.railway.model.PelneTroItem
import app.timetable2.PelneTroAdapter
import app.timetable3.ARRIVAL_SLOTS
import app.timetable3.DEPARTURE_SLOTS
import app.timetable3.isNotFiltered
import app.timetable3.isTimeChecked
import app.timetable3.isTrainTypeChecked
import by.rw.client.R
import by.rw.client.databinding.FragmentStationTimetableBinding
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroFragment
import direction.Direction
import direction.DirectionsViewModel
import direction.DirectionsViewModelFactory

/**
 * Sets up one page of the station timetable: the trains of the station (from the screen's view
 * model, shared with the other page through [parentFragment]) that have this page's time, in a list
 * with the direction header, filtered by the direction picked in the directions dialog and by the
 * board's filter (shown again when the filter changes).
 */
class PelneTroSetup(
    private val parentFragment: Fragment,
    private val fragment: PelneTroFragment
) : (FragmentActivity, Bundle) -> Unit {

    override fun invoke(activity: FragmentActivity, args: Bundle) {
        val station: Station = args.getParcelable(STATION)!!
        val type = args.getSerializable(PELNE_TRO_TYPE) as PelneTroType
        val filtrationViewModel = ViewModelProvider(activity, FiltrationViewModelFactory())
            .get(FiltrationViewModel::class.java)
        val containerViewModel = ViewModelProvider(parentFragment, PelneTroViewModelFactory(filtrationViewModel, station))
            .get(PelneTroViewModel::class.java)
        val viewModel = PelneTroTabViewModel(containerViewModel, type)
        // The directions dialog is a child of this page and keeps its choice in this page's store.
        val directionsViewModel = ViewModelProvider(fragment.viewModelStore, DirectionsViewModelFactory())
            .get(DirectionsViewModel::class.java)

        val binding = FragmentStationTimetableBinding.bind(fragment.requireView())
        val states = LayoutRoutesBinding.bind(fragment.requireView())
        val adapter = PelneTroAdapter(
            fragment.layoutInflater,
            type,
            directionsViewModel.getSelectedDirection(),
            StationItemClickAction(fragment, viewModel),
            ShowDirectionsDialogAction(viewModel, fragment)
        )
        binding.rvStationTimetable.layoutManager = LinearLayoutManager(activity)
        binding.rvStationTimetable.adapter = adapter

        var trains: List<PelneTroItem> = emptyList()
        val filter = filtrationViewModel.filter
        val show = { direction: Direction ->
            selectedDirectionProperty.set(adapter, direction)
            // a tab lists the trains that have its time (arrival or departure) at the station
            val pageTrains = trains.filter { type.getTimeText(it).isNotEmpty() }
            adapter.pelneTro = PelneTro(
                // those of the direction that the filter lets through, read as the timetable's filter step reads it
                pageTrains.filter {
                    direction.matches(it) &&
                        (filter.isTrainTypeChecked(it.trainType) || filter.isNotFiltered(TrainType.values())) &&
                        (filter.isTimeChecked(it.fromTimeFormatted, StationTimeSlot.DEPARTURE_SLOTS) ||
                            filter.isNotFiltered(StationTimeSlot.DEPARTURE_SLOTS)) &&
                        (filter.isTimeChecked(it.toTimeFormatted, StationTimeSlot.ARRIVAL_SLOTS) ||
                            filter.isNotFiltered(StationTimeSlot.ARRIVAL_SLOTS))
                },
                directionsViewModel.pelneTroDirectionsUseCase.execute(trains),
                pageTrains
            )
            adapter.notifyDataSetChanged()
        }
        directionsViewModel.selectedDirection.observe(fragment.viewLifecycleOwner) { show(it) }
        filtrationViewModel.filterChangedEvents.observe(fragment.viewLifecycleOwner) {
            show(directionsViewModel.getSelectedDirection())
        }

        val subscription = containerViewModel.timetableLiveData.subscribe { outcome ->
            when (outcome) {
                is Outcome.Pending -> fragment.showProgress(R.string.timetable_loading_message, states.layoutProgress, states.layoutError)
                is Outcome.Success -> {
                    fragment.hideAll(states.layoutProgress, states.layoutError)
                    trains = outcome.data
                    show(directionsViewModel.getSelectedDirection())
                }
                else -> fragment.showError(R.string.something_went_wrong, false, states.layoutProgress, states.layoutError)
            }
        }
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                subscription.dispose()
            }
        })
    }

    companion object {
        const val STATION = "STATION"
        const val PELNE_TRO_TYPE = "PELNE_TRO_TYPE"
    }
}
