package basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.board.BoardViewModel

/**
 * Builds the board view model (kind 1) from the app component; any other kind makes the model
 * through its no-argument constructor.
 */
class ViewModelFactory(val kind: Int) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        1 -> BoardViewModel() as T
        else -> super.create(modelClass)
    }
}
