package search

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.railway.model.Outcome
import app.railway.model.Train
import app.trainsearch.TrainSearchAdapter
import io.reactivex.functions.Consumer

/**
 * Shows each result of the train search: the trains found go into [adapter]; a failed search
 * shows its message over [fragment].
 */
class SearchResultsObserver(
    private val adapter: TrainSearchAdapter,
    private val fragment: Fragment
) : Consumer<Outcome<List<Train>>> {
    override fun accept(outcome: Outcome<List<Train>>) {
        when (outcome) {
            is Outcome.Success -> {
                adapter.trains = outcome.data
                adapter.notifyDataSetChanged()
            }
            is Outcome.Error -> if (fragment.isAdded && outcome.message.isNotEmpty()) {
                Toast.makeText(fragment.requireContext(), outcome.message, Toast.LENGTH_SHORT).show()
            }
            else -> Unit
        }
    }
}
