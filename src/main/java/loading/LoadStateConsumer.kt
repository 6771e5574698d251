package loading

import app.filter2.FilterValue
import app.logging.Logger
import app.railway.model.LoadState
import app.ui.listeners.ArchiveViewModel
import io.reactivex.functions.Consumer

/**
 * Delivers the load states of the archive filter's order count to its view model (kind 6, the only
 * kind used): loading while it is counted, then the count, or the error logged.
 */
class LoadStateConsumer(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<LoadState<*>> {

    override fun accept(state: LoadState<*>) {
        val viewModel = target as ArchiveViewModel
        viewModel.isLoading.value = state.state == LoadState.Status.LOADING
        when (state.state) {
            LoadState.Status.SUCCESS -> viewModel.stations.value = state.data as FilterValue?
            LoadState.Status.ERROR -> Logger.error(viewModel, state.error?.message)
            else -> Unit
        }
    }
}
