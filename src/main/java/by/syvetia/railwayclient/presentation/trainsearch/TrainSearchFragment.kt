/*
 * Lets the user search for trains. A search view forwards query text to TrainSearchViewModel,
 * whose result stream fills a list adapter, and tapping a result opens the train route through
 * SearchNavigator. The view model comes from a factory keyed by its class, and the navigator works
 * with the activity's fragment manager. Each view creation adds one subscription to the results
 * stream, and onDestroyView disposes of it, so results never reach a destroyed view.
 */
package by.syvetia.railwayclient.presentation.trainsearch

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.utils.FragmentNoBottomTabs
import by.rw.client.R
import app.di.AppComponent
import app.factory.ViewModelFactory
import providers.SwitchingProvider
import rx.DisposableSet
import search.SearchResultsObserver
import app.trainsearch.SearchNavigator
import app.trainsearch.SearchQueryListener
import app.trainsearch.TrainRouteOpener
import app.trainsearch.TrainSearchAdapter
import app.trainsearch.TrainSearchViewModel
import viewbinding.OnViewDestroyedCallback

/**
 * Fragment to search trains.
 */
class TrainSearchFragment : FragmentNoBottomTabs(R.layout.fragment_train_search) {
    private val disposables = DisposableSet(0)

    val binding by viewBinding(TrainSearchViewBinder(), OnViewDestroyedCallback.INSTANCE)

    override fun onDestroyView() {
        // Cleared before super so that the results subscription ends together with the view it
        // updates. A recreated view subscribes again in onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val component = (Application.appComponent as AppComponent)
            val activity = requireActivity()
            // The activity's fragment manager is used, not this fragment's child manager, so the
            // screens opened by the navigator are placed at activity level.
            val fragmentManager = requireActivity().supportFragmentManager
            val factory = ViewModelFactory(
                mapOf(TrainSearchViewModel::class.java to SwitchingProvider(component.searchDependenciesProvider, 2))
            )
            val navigator = SearchNavigator(
                component.dateAndTimeManagerProvider.get(),
                component.settingsProvider.get(),
                activity,
                fragmentManager)
            val viewModel = ViewModelProvider(this@TrainSearchFragment, factory)
                .get(TrainSearchViewModel::class.java)
            toolbarTrainSearchFragment.setNavigationOnClickListener {
                navigator.navigateBack()
            }

            svTrainSearch.run {
                setOnQueryTextListener(SearchQueryListener(viewModel))
                // Expands the search view so the query field is open as soon as the screen
                // appears.
                isIconified = false
            }

            val adapter = TrainSearchAdapter(
                    layoutInflater,
                    TrainRouteOpener(navigator, this@TrainSearchFragment))
            rvTrainsList.run {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
            // The subscription is kept in disposables so that onDestroyView can dispose of it.
            disposables.add(viewModel.searchResults.subscribe(SearchResultsObserver(adapter, this@TrainSearchFragment)))
        }
    }

    companion object
}
