/*
 * Sets up the station selection screen: it reads the hint and the selection type from the
 * arguments, gets the activity-scoped view models and wires the toolbar, the station list and the
 * search field to the search view model. Typed queries go from the search view into
 * SearchViewModel through SearchQueryListener. Its stations LiveData feeds the adapter through
 * DispatchingObserver. A tapped station goes to StationSelectedAction together with the selection
 * type.
 */
package by.syvetia.railwayclient.presentation.search.stationselection

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.board.DispatchingObserver
import app.common.ScreenObserver
import app.datesearch.SearchViewModel
import app.datesearch.SearchViewModelFactory
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.carselection.PassengerAdapter
import app.filter.adapters.ToolbarNavigationListener
import app.selection.SelectionTypes
import app.stationselection.ui.SearchQueryListener
import app.stationselection.ui.StationSelectedAction
import app.localization.LanguageUtils
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import com.google.gson.internal.FragmentUtils
class StationSelectionFragment : FragmentNoBottomTabs(R.layout.fragment_station_selection) {

    /**
     * The binding is built by StationBinder on first access, so it must not be touched before
     * onViewCreated or after the view is destroyed.
     */
    val binding by viewBinding(StationBinder())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withActivityAndArguments(this) { activity, arguments ->
            @StringRes val hint = arguments.getInt("HINT")
            // The selection type argument is required; a missing value throws here.
            val selectionType = SelectionTypes.fromName(arguments.getString("STATION_SELECTION_TYPE")!!)
            // The car selection and filtration view models are fetched first because the search
            // view model's factory takes both. All three are keyed to the activity, so they
            // outlive this fragment's view and are reused by anything else that asks the same
            // activity.
            val sharedCarSelectionVM =
                ViewModelProvider(activity, CarSelectionViewModelFactory())[CarSelectionViewModel::class.java]
            var filtrationVM = ViewModelProvider(activity, FiltrationViewModelFactory())[FiltrationViewModel::class.java]
            val searchVM = ViewModelProvider(activity, SearchViewModelFactory(sharedCarSelectionVM, filtrationVM))[SearchViewModel::class.java]
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
            // update reaches a dead binding.
            searchVM.stationQuery.observe(viewLifecycleOwner, ScreenObserver(this, 13))

            binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this, searchVM, binding, 2))
            val adapter = PassengerAdapter(layoutInflater, LanguageUtils.detectLanguageOrDefault(), StationSelectedAction(this, searchVM, selectionType))

            binding.stationList.run {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            binding.searchView.setOnQueryTextListener(SearchQueryListener(searchVM))
            searchVM.stations.observe(viewLifecycleOwner, DispatchingObserver(adapter, 17))
            // Turning off iconified mode opens the search field as an input right away instead of
            // showing only its icon.
            binding.searchView.isIconified = false
            // HINT must hold a valid string resource; when it is absent getInt yields 0, which
            // getString cannot resolve.
            binding.searchView.queryHint = requireContext().getString(hint)
        }
    }

    companion object
}
