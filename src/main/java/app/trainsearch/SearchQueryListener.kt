/*
 * Forwards both typed and submitted text into the view model's queryInput subject, which filters
 * blank and repeated queries before searching.
 */
package app.trainsearch

import androidx.appcompat.widget.SearchView

/**
 * Invoked when user types into search box.
 */
class SearchQueryListener(
    private val viewModel: TrainSearchViewModel
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.queryInput.onNext(newText)
        // Returning true marks the event as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        viewModel.queryInput.onNext(query)
        return true
    }

}
