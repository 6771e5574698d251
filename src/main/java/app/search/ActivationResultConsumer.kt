package app.search

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import activation.ActivationViewModel
import app.railway.model.LoadState
import app.types2.SearchCategory
import by.rw.client.R
import by.syvetia.railwayclient.presentation.trips.activation.ActivationSucceedFragment
import io.reactivex.functions.Consumer

/**
 * Takes the states of an activation request by [kind]: 5 - while it loads the screen shows its
 * progress; once the trip is activated the activation screen gives way to
 * [ActivationSucceedFragment] (argument "activated_trip_type": the activated category) in the
 * screens' container of [manager], on the back stack.
 */
class ActivationResultConsumer(
    private val viewModel: ActivationViewModel,
    private val manager: FragmentManager,
    private val kind: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        if (kind != 5) return
        val state = value as LoadState<*>
        viewModel.isLoading.value = state.state == LoadState.Status.LOADING
        if (state.state == LoadState.Status.SUCCESS) {
            val category = state.data as SearchCategory
            val succeed = ActivationSucceedFragment().apply {
                arguments = bundleOf("activated_trip_type" to category.ordinal)
            }
            // The activation screen (added on the back stack) gives way; closing the succeed
            // screen then returns to the orders.
            manager.popBackStack()
            manager.beginTransaction()
                .add(R.id.main_fragment_container, succeed)
                .addToBackStack(null)
                .commit()
        }
    }
}
