package stationsearch

import androidx.appcompat.widget.SearchView

/** Searches on every text change; submit is only marked handled. */
class SearchQueryListener(
    val viewModel: StationSearchViewModel,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean = true

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.searchStations(newText)
        return true
    }
}
