/*
 * Lets the user narrow the order archive by a minimum departure date, a maximum arrival date and a
 * destination station, and then apply or clear that filter. On activity creation it fetches four
 * view models from the host, sends every button and its matching text to one onClick, and copies
 * the archive view model's LiveData into the texts and progress bar. The filter being edited lives
 * in archiveFilter.lastTicket. Applying writes that ticket to archiveFilter.source and leaves the
 * screen. Clearing empties the source and reloads lastTicket from it.
 */
package by.syvetia.railwayclient.presentation.orderstab.archive.filtration

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.basket.unnumbered.ClickHandler
import by.rw.client.databinding.FragmentArchiveFiltrationBinding
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import com.google.gson.internal.withActivity
import app.datesearch.SearchViewModel
import app.datesearch.SearchViewModelFactory
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.ui.listeners.ArchiveFiltrationObserver
import app.ui.listeners.ArchiveViewModel
import app.ui.listeners.DateSetDispatcher
import app.ui.listeners.FiltrationDateListener
import app.filter2.arrivalDateMax
import app.filter2.destinationStation
import app.observers.RepeatOrderViewModelFactory

/**
 * Acts as its own View.OnClickListener, so every clickable view registered below reaches onClick
 * and is told apart there by view id.
 */
class ArchiveFiltrationFragment : FragmentNoBottomTabs(R.layout.fragment_archive_filtration),
    View.OnClickListener {
    /**
     * Both lateinit fields are assigned in onActivityCreated before any click listener is
     * attached, which is why onClick can read them without checks.
     */
    lateinit var searchViewModel: SearchViewModel
    lateinit var filtrationViewModel: ArchiveViewModel

    /**
     * The viewBinding delegate binds lazily to the fragment's view, so it is valid only while that
     * view exists.
     */
    val binding by viewBinding(FragmentArchiveFiltrationBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        withActivity {
            val orderDetailsViewModelFactory = RepeatOrderViewModelFactory(1)
            // Each provider is built from it rather than from the fragment, so these view models
            // outlive this screen and are shared with anything else that asks the same owner for
            // the same class; a factory is used only when no instance is stored yet.
            filtrationViewModel = ViewModelProviders.of(it, orderDetailsViewModelFactory).get(ArchiveViewModel::class.java)
            val directionRouteViewModel = ViewModelProviders.of(it, CarSelectionViewModelFactory())
                .get(CarSelectionViewModel::class.java)
            val commonFiltrationViewModel = ViewModelProviders.of(
                it,
                FiltrationViewModelFactory()
            ).get(FiltrationViewModel::class.java)
            // The search view model receives the car-selection and common filtration view models
            // through its factory, so those two are obtained first; on later visits the stored
            // instance is returned and the ones passed in are unused.
            searchViewModel = ViewModelProviders.of(
                it,
                SearchViewModelFactory(directionRouteViewModel, commonFiltrationViewModel)
            ).get(SearchViewModel::class.java)

            // Each text is registered alongside its button, and onClick maps both to the same
            // branch, so tapping a shown value reopens the same picker.
            with(binding) {
                toolbar.setNavigationOnClickListener(ClickHandler(this@ArchiveFiltrationFragment, 4))
                buttonApplyFilters.setOnClickListener(this@ArchiveFiltrationFragment)
                buttonClear.setOnClickListener(this@ArchiveFiltrationFragment)
                buttonSelectDateArrivalMax.setOnClickListener(this@ArchiveFiltrationFragment)
                buttonSelectDateDepartureMin.setOnClickListener(this@ArchiveFiltrationFragment)
                buttonSelectStation.setOnClickListener(this@ArchiveFiltrationFragment)
                textSelectedDateArrivalMax.setOnClickListener(this@ArchiveFiltrationFragment)
                textSelectedDateDepartureMin.setOnClickListener(this@ArchiveFiltrationFragment)
                textSelectedStationName.setOnClickListener(this@ArchiveFiltrationFragment)

                // The observers are tied to viewLifecycleOwner, so they are dropped with the view
                // and a recreated view does not stack duplicate callbacks.
                filtrationViewModel.stations.observe(viewLifecycleOwner, ArchiveFiltrationObserver( this@ArchiveFiltrationFragment, 0))
                // The progress bar stays gone unless the value is true.
                filtrationViewModel.isLoading.observe(
                    viewLifecycleOwner) { isLoading -> binding.progressFiltering.isGone = !isLoading }
                //обнавление фильтров в зависимости от поочередного выбора станции назначения и станции отпавления
                filtrationViewModel.fromStationText.observe(viewLifecycleOwner) { fromStationText ->
                    textSelectedDateDepartureMin.text = fromStationText
                }
                // The filter's dates and its station each show in their own text beside their button
                // (DispatchingObserver kind 8 fills the three texts).
                filtrationViewModel.toStationText.observe(viewLifecycleOwner) { toStationText ->
                    textSelectedDateArrivalMax.text = toStationText
                }
                //обновление даты
                filtrationViewModel.dateText.observe(viewLifecycleOwner){ dateText->
                    textSelectedStationName.text = dateText
                    // Every dateText update also makes this button visible, and nothing in this
                    // fragment hides it again.
                    buttonSelectDateDepartureMin.isVisible = true
                }
                searchViewModel.destinationStation.observe(viewLifecycleOwner,
                    ArchiveFiltrationObserver(this@ArchiveFiltrationFragment,1))

            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clearing sets showDatePickerEvent to false, while applying sets it to true.
            R.id.button_clear -> {filtrationViewModel.showDatePickerEvent.value = false
                val archiveFilterViewModel=filtrationViewModel.archiveFilter
                // The returned Boolean gates the reload; when it is false, lastTicket and
                // archivedFlag keep their previous values.
                val isFiltersCleared = archiveFilterViewModel.source.clearFilters()
                // Once clearFilters reports the filter removed, the now empty filter is read back,
                // so lastTicket and archivedFlag follow the source.
                if (isFiltersCleared) {
                    val ticket = archiveFilterViewModel.source.getFilter()
                    val isFilterSet = archiveFilterViewModel.source.isArchiveFilterSet()
                    archiveFilterViewModel.lastTicket.value = ticket
                    archiveFilterViewModel.archivedFlag.value = isFilterSet
                }
            }
            R.id.button_select_station,R.id.text_selected_station_name->{
                // If the fragment has no fragment manager, the elvis return leaves onClick without
                // opening the selection.
                searchViewModel.openStationSelection(fragmentManager?:return, R.string.hint_destination_station,2)}
            R.id.text_selected_date_arrival_max,R.id.button_select_date_arrival_max -> {
                // The picker starts at the arrival date held in ticketLiveData, and a
                // DateSetDispatcher built over the archive view model serves as its listener.
                filtrationViewModel.showDatePicker(
                    context,
                    filtrationViewModel.ticketLiveData.value.arrivalDateMax,
                    DateSetDispatcher(filtrationViewModel, 0)
                )
            }
            // This is the same picker as above, started at the departure date, with
            // FiltrationDateListener as its listener.
            R.id.button_select_date_departure_min,R.id.text_selected_date_departure_min -> {
                filtrationViewModel.showDatePicker(
                    context,
                    filtrationViewModel.ticketLiveData.value.departureDateMin,
                    FiltrationDateListener(filtrationViewModel)
                )
            }
            R.id.button_apply_filters->{
                // The activity is read before the back stack is popped, and the safe call below
                // skips onBackPressed when no activity was attached.
                val currentActivity = activity
                val archiveFilterViewModel=filtrationViewModel.archiveFilter
                val ticket = archiveFilterViewModel.lastTicket.value
                // the filter is saved when a date or a destination station is chosen
                if (ticket.departureDateMin != null || ticket.arrivalDateMax != null) {
                    archiveFilterViewModel.source.saveFilter(archiveFilterViewModel.lastTicket.value)
                }
                // isNullOrBlank treats a null, empty or whitespace-only station as unset; for
                // example, a ticket with only a departure date and station " " is saved once by
                // the date check and skipped here, and the screen still closes.
                val destinationStation = ticket.destinationStation
                if (!destinationStation.isNullOrBlank()) {
                    archiveFilterViewModel.source.saveFilter(archiveFilterViewModel.lastTicket.value)
                }
                filtrationViewModel.showDatePickerEvent.value = true
                filtrationViewModel.router.popBackStack()
                currentActivity?.onBackPressed()
             }

        }
    }

    companion object
}
