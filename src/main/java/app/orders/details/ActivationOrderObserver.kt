/*
 * Gives the activation bottom sheet the activity-scoped OrdersViewModel and renders its selected
 * order, so fragments of the same activity share one instance.
 */
package app.orders.details

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment
import app.common.ScreenObserver
import app.observers.OrdersViewModel
import app.observers.OrdersViewModelFactory

class ActivationOrderObserver(
        private val fragment: BottomSheetOrderForActivationFragment
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        fragment.viewModel = ViewModelProviders.of(activity, OrdersViewModelFactory())[OrdersViewModel::class.java]
        // The !! holds because the line above has just set viewModel; the observer follows the
        // fragment's view lifecycle.
        fragment.viewModel!!.selectedOrder.observe(fragment.viewLifecycleOwner, ScreenObserver(fragment, 7))
    }

}
