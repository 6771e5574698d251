/*
 * Runs a station picker: a search view passes typed queries to StationSearchViewModel, whose
 * station list fills the RecyclerView and whose contract shows or hides an error text. The station
 * view model is scoped to this fragment but built around the activity-scoped FiltrationViewModel,
 * so it can reach state shared with other screens of the activity. Tapping a row is handled by
 * StationSelectedAction, while the toolbar navigation button collects detectStationTokenFlow and
 * passes each emitted value to goBack as a StationResult. Both observers use viewLifecycleOwner,
 * so they stop when the view is destroyed.
 */
package by.syvetia.railwayclient.presentation.stationsearch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.FragmentStationSearchBinding as StationSearchBinding
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carselection.PassengerAdapter
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.localization.LanguageUtils
import stationsearch.SearchQueryListener
import stationsearch.StationSearchViewModel
import stationsearch.StationSearchViewModelFactory
import stationsearch.StationSelectedAction

/**
 * Display fragment for searching stations
 */
class StationSearchFragment :
    FragmentNoBottomTabs(R.layout.fragment_station_search) {

    val binding by viewBinding(StationSearchBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so this is the same instance that other fragments of the
        // activity get from the same provider.
        val filtrationViewModel = ViewModelProvider(requireActivity(), FiltrationViewModelFactory()).get(FiltrationViewModel::class.java)
        val viewModel = ViewModelProvider(
            this,
            StationSearchViewModelFactory(filtrationViewModel)
        ).get(StationSearchViewModel::class.java)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                // Each tap starts a new collection in the fragment's lifecycleScope, and goBack is
                // called for every value the flow emits.
                viewModel.detectStationTokenFlow()
                    .onEach { requireActivity().goBack(ResultModel.StationResult(it)) }
                    .launchIn(lifecycleScope)
            }
        }
        // The language is detected once, when the view is created.
        val adapter = PassengerAdapter(
            layoutInflater,
            LanguageUtils.detectLanguageOrDefault(),
            StationSelectedAction(this, viewModel)
        )

        binding
            .recyclerView
            .apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        binding.searchView.apply {
            setOnQueryTextListener(SearchQueryListener(viewModel))
        }
        // Each list emitted by stations is handed to the adapter in place of the previous one.
        viewModel
            .stations
            .observe(viewLifecycleOwner) { stations ->
                adapter.submitList(stations)
            }
        // Setting isIconified to false expands the search view, so the query field is open as soon
        // as the screen appears.
        binding.searchView.isIconified = false
        viewModel
            .contract
            .observe(viewLifecycleOwner) { contract ->
                binding.tvStationSearchError.apply {
                    // GONE also removes the view from layout, so the error row takes no space when
                    // no text is needed.
                    if (!contract.isTextRequired) visibility = View.GONE
                    else {
                        visibility = View.VISIBLE
                        text = contract.text
                    }
                }
            }
    }

    companion object
}
