/*
 * Forwards every change of the search text to SearchViewModel.searchStations. Submitting does
 * nothing but still returns true, so the event counts as handled.
 */
package app.stationselection.ui

import androidx.appcompat.widget.SearchView
import app.datesearch.SearchViewModel

class SearchQueryListener(
    val viewModel: SearchViewModel,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {

        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.searchStations(newText)
        return true
    }
}
